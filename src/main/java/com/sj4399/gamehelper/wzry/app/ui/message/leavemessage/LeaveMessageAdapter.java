/*
 * List adapter for received leave messages; its one delegate accepts every item, so
 * LeaveMessageViewHolderAdapter binds all rows.
 */
package com.sj4399.gamehelper.wzry.app.ui.message.leavemessage;

import android.content.Context;

import com.sj4399.android.sword.recyclerview.BaseListDelegationAdapter;
import com.sj4399.gamehelper.wzry.data.model.message.leavemessage.LeaveMessageEntity;

/**
 * 收到的留言列表adapter
 */
public class LeaveMessageAdapter extends BaseListDelegationAdapter<LeaveMessageEntity> {

    public LeaveMessageAdapter(Context context) {
        super(context);
        delegatesManager.addDelegate(new LeaveMessageViewHolderAdapter(context));
    }
}
