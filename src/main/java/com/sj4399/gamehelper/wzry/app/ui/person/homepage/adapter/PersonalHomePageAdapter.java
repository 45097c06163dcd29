/*
 * Builds the list adapter for a personal home page by registering the home-page cards (broadcast,
 * team, visitors, empty placeholder) and the shared dynamic-feed delegates with one
 * delegatesManager. The uid reaches the broadcast and visitor cards, which forward it when opening
 * other screens. The cmd value is handed to the dynamic header, image, fund and bottom delegates.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.homepage.adapter;

import android.content.Context;

import com.sj4399.android.sword.recyclerview.BaseListDelegationAdapter;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.list.adapter.DynamicAtDelegate;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.list.adapter.DynamicBottomDelegate;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.list.adapter.DynamicFundDelegate;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.list.adapter.DynamicHeaderAdapter;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.list.adapter.DynamicImageAdapter;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.list.adapter.ListIntervalAdapter;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class PersonalHomePageAdapter extends BaseListDelegationAdapter<DisplayItem> {
    public PersonalHomePageAdapter(Context context, String uid, String cmd) {
        super(context);

        // Each home-page delegate claims items by an instanceof check on its own entity type.
        delegatesManager.addDelegate(new BroadcastDelegate(context, uid));
        delegatesManager.addDelegate(new CorpsDelegate(context));
        delegatesManager.addDelegate(new VisitorIndexDelegate(context, uid));
        delegatesManager.addDelegate(new EmptyItemDelegate(context));
        delegatesManager.addDelegate(new ListIntervalAdapter(context));
        delegatesManager.addDelegate(new DynamicHeaderAdapter(context, cmd));
        delegatesManager.addDelegate(new DynamicImageAdapter(context, cmd));
        delegatesManager.addDelegate(new DynamicFundDelegate(context, cmd));
        delegatesManager.addDelegate(new DynamicAtDelegate(context));
        delegatesManager.addDelegate(new DynamicBottomDelegate(context, cmd));
    }
}
