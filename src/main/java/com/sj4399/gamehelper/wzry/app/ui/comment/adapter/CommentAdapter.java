/*
 * Builds the comment list adapter from three row delegates (header, empty state and comment), each
 * claiming rows by their DisplayItem subtype.
 */
package com.sj4399.gamehelper.wzry.app.ui.comment.adapter;

import android.content.Context;

import com.sj4399.android.sword.recyclerview.BaseListDelegationAdapter;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class CommentAdapter extends BaseListDelegationAdapter<DisplayItem> {

    public CommentAdapter(Context context) {
        super(context);
        delegatesManager.addDelegate(new HeaderItemDelegate(context));
        delegatesManager.addDelegate(new EmptyItemDelegate(context));
        delegatesManager.addDelegate(new CommentItemDelegate(context));
    }
}
