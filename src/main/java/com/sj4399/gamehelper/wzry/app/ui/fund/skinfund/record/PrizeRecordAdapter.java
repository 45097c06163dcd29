/*
 * List adapter for prize records; it registers one PrizeRecordDelegate with the delegate manager,
 * and that delegate inflates and binds every row.
 */
package com.sj4399.gamehelper.wzry.app.ui.fund.skinfund.record;

import android.content.Context;

import com.sj4399.android.sword.recyclerview.BaseListDelegationAdapter;
import com.sj4399.gamehelper.wzry.data.model.fund.PrizeRecordEntity;

public class PrizeRecordAdapter extends BaseListDelegationAdapter<PrizeRecordEntity> {
  public PrizeRecordAdapter(Context context) {
    super(context);
    delegatesManager.addDelegate(new PrizeRecordDelegate(context));
  }
}
