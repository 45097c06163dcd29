/*
 * List adapter for the message record screen that registers a single delegate,
 * MessageRecordDelegate, to render the MessageInfoEntity items among its DisplayItem list.
 */
package com.sj4399.gamehelper.wzry.app.ui.home.accessibility.message;

import android.content.Context;

import com.sj4399.android.sword.recyclerview.BaseListDelegationAdapter;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class MessageRecordAdapter extends BaseListDelegationAdapter<DisplayItem> {
    public MessageRecordAdapter(Context context) {
        super(context);

        delegatesManager.addDelegate(new MessageRecordDelegate(context));
    }
}
