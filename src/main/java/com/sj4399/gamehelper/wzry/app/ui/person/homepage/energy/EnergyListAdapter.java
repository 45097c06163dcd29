/*
 * Registers EnergyItemDelegate with the delegate manager, so energy rows are rendered by that
 * delegate.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.homepage.energy;

import android.content.Context;

import com.sj4399.android.sword.recyclerview.BaseListDelegationAdapter;
import com.sj4399.gamehelper.wzry.data.model.myfollow.MyFollowEntity;

public class EnergyListAdapter extends BaseListDelegationAdapter<MyFollowEntity> {

    public EnergyListAdapter(Context context) {
        super(context);
        delegatesManager.addDelegate(new EnergyItemDelegate(context));
    }
}
