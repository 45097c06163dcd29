/*
 * Builds the message board list adapter by registering two delegates: one draws the empty-state
 * prompt, the other draws PersonalMessageDetailEntity rows. The empty-state delegate is added
 * first.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.homepage.message;

import android.content.Context;

import com.sj4399.android.sword.recyclerview.BaseListDelegationAdapter;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

/**
 * 个人主页留言Adapter
 */

public class PersonalHomeMessageAdapter extends BaseListDelegationAdapter<DisplayItem> {
    public PersonalHomeMessageAdapter(Context context) {
        super(context);
        delegatesManager.addDelegate(new EmptyMessageDelegate(context));
        delegatesManager.addDelegate(new MessageItemDelegate(context));
    }
}
