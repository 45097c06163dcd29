/*
 * Builds the strategy list adapter from three row delegates. Entities of type 3 go to
 * VideoDelegate, all other entities go to HotNewsDelegate, and empty placeholders go to
 * EmptyItemDelegate.
 */
package com.sj4399.gamehelper.wzry.app.ui.hero.detail.strategy.adapter;

import android.content.Context;

import com.sj4399.android.sword.recyclerview.BaseListDelegationAdapter;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class HeroDetailStrategyAdapter extends BaseListDelegationAdapter<DisplayItem> {

    public HeroDetailStrategyAdapter(Context context) {
        super(context);
        delegatesManager.addDelegate(new HotNewsDelegate(context));
        delegatesManager.addDelegate(new VideoDelegate(context));
        delegatesManager.addDelegate(new EmptyItemDelegate(context));

    }
}
