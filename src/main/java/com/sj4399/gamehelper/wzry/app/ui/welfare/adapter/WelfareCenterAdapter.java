/*
 * Builds the welfare list adapter from three delegates. Each item is drawn by the delegate whose
 * type check matches it: HeaderItemEntity, GiftEntity or ActivityEntity.
 */
package com.sj4399.gamehelper.wzry.app.ui.welfare.adapter;

import android.content.Context;

import com.sj4399.android.sword.recyclerview.BaseListDelegationAdapter;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class WelfareCenterAdapter extends BaseListDelegationAdapter<DisplayItem> {

    public WelfareCenterAdapter(Context context) {
        super(context);
        delegatesManager.addDelegate(new WelfareHeaderDelegate(context));
        delegatesManager.addDelegate(new WelfareGiftDelegate(context));
        delegatesManager.addDelegate(new WelfareActivityDelegate(context));
    }
}
