/*
 * Routes each DisplayItem to one of two registered delegates: TreasureGoodsEntity items become
 * goods cells, and PastTreasureListEntity items become a strip of up to four past-treasure icons.
 */
package com.sj4399.gamehelper.wzry.app.ui.store.treasure.list.adapter;

import android.content.Context;

import com.sj4399.android.sword.recyclerview.BaseListDelegationAdapter;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class CoinTreasureAdapter extends BaseListDelegationAdapter<DisplayItem> {

    public CoinTreasureAdapter(Context context) {
        super(context);
        delegatesManager.addDelegate(new TreasureGoodsDelegate(context));
        delegatesManager.addDelegate(new PastTreasureDelegate(context));
    }
}
