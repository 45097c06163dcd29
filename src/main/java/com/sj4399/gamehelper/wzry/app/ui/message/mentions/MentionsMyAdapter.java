/*
 * Adapter for the mentions list; each row is drawn by the one delegate registered in the
 * constructor, which accepts every item.
 */
package com.sj4399.gamehelper.wzry.app.ui.message.mentions;

import android.content.Context;

import com.sj4399.android.sword.recyclerview.BaseListDelegationAdapter;
import com.sj4399.gamehelper.wzry.data.model.message.mentions.MentionsEntity;

public class MentionsMyAdapter extends BaseListDelegationAdapter<MentionsEntity> {
    public MentionsMyAdapter(Context context) {
        super(context);
        this.delegatesManager.addDelegate(new MentionsMyDelegate(context));
    }

}
