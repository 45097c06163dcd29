/*
 * Delegation adapter whose only registered delegate is MyFollowItemDelegate, so every follow entry
 * uses the same row layout and binding.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.homepage.myfollow;

import android.content.Context;

import com.sj4399.android.sword.recyclerview.BaseListDelegationAdapter;
import com.sj4399.gamehelper.wzry.data.model.myfollow.MyFollowEntity;

public class MyFollowListAdapter extends BaseListDelegationAdapter<MyFollowEntity> {

    public MyFollowListAdapter(Context context) {
        super(context);

        delegatesManager.addDelegate(new MyFollowItemDelegate(context));

    }

}
