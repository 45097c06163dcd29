/*
 * List adapter for new-fans rows. It registers one delegate, and that delegate accepts every
 * entity, so NewFansDelegate draws each row and prefixes its analytics labels with the source
 * string.
 */
package com.sj4399.gamehelper.wzry.app.ui.message.fans;

import android.content.Context;

import com.sj4399.android.sword.recyclerview.BaseListDelegationAdapter;
import com.sj4399.gamehelper.wzry.data.model.message.fans.NewFansEntity;

/**
 * 最新粉丝 adapter
 */
public class NewFansAdapter extends BaseListDelegationAdapter<NewFansEntity> {
    public NewFansAdapter(Context context, String source) {
        super(context);
        delegatesManager.addDelegate(new NewFansDelegate(context, source));
    }
}
