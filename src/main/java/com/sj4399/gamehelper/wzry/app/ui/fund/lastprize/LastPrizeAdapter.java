/*
 * Recycler adapter for the last-prize list that combines three item delegates: list rows, a header
 * and a top section.
 */
package com.sj4399.gamehelper.wzry.app.ui.fund.lastprize;

import android.content.Context;

import com.sj4399.android.sword.recyclerview.BaseListDelegationAdapter;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class LastPrizeAdapter extends BaseListDelegationAdapter<DisplayItem> {

  public LastPrizeAdapter(Context context, String type) {
    super(context);

    // The list delegate and the top delegate both receive the fund type string passed in by the
    // fragment.
    delegatesManager.addDelegate(new LastPrizeListDelegate(context, type));
    delegatesManager.addDelegate(new LastPrizeHeaderDelegate(context));
    delegatesManager.addDelegate(new LastPrizeTopDelegate(context, type));
  }
}
