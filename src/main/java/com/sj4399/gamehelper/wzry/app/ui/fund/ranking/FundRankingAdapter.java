/*
 * Builds the ranking list adapter by registering two delegates: one for section-header rows and
 * one for user rows. The user-row delegate gets the ranking id so it can choose score labels and
 * analytics names.
 */
package com.sj4399.gamehelper.wzry.app.ui.fund.ranking;

import android.content.Context;

import com.sj4399.android.sword.recyclerview.BaseListDelegationAdapter;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class FundRankingAdapter extends BaseListDelegationAdapter<DisplayItem> {
    public FundRankingAdapter(Context context, String rankId) {
        super(context);
        this.delegatesManager.addDelegate(new FundRankingHeaderDelegate(context));
        this.delegatesManager.addDelegate(new FundRankingItemDelegate(context, rankId));
    }
}
