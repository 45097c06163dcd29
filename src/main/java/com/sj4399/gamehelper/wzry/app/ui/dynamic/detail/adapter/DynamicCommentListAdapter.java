/*
 * Builds the adapter for a post's detail screen by registering one delegate for each kind of
 * display item: post header, images, fund and mention parts, praise strip, empty placeholder,
 * section headers and comments. Rows are bound by whichever registered delegate claims the item.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.detail.adapter;

import android.content.Context;

import com.sj4399.android.sword.recyclerview.BaseListDelegationAdapter;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.list.adapter.DynamicAtDelegate;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.list.adapter.DynamicFundDelegate;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.list.adapter.DynamicHeaderAdapter;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.list.adapter.DynamicImageAdapter;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class DynamicCommentListAdapter extends BaseListDelegationAdapter<DisplayItem> {

    public DynamicCommentListAdapter(Context context) {
        super(context);

        // The post delegates get the dynamic-detail label as their "from" value, which the praise,
        // empty, header and comment delegates do not take.
        String from = context.getResources().getString(R.string.dynamic_detail);
        delegatesManager.addDelegate(new DynamicHeaderAdapter(context, from));
        delegatesManager.addDelegate(new DynamicImageAdapter(context, from));
        delegatesManager.addDelegate(new DynamicFundDelegate(context, from));
        delegatesManager.addDelegate(new DynamicAtDelegate(context));
        delegatesManager.addDelegate(new PraiseDelegate(context));
        delegatesManager.addDelegate(new EmptyItemDelegate(context));
        delegatesManager.addDelegate(new HeaderDelegate(context));
        delegatesManager.addDelegate(new CommentDelegate(context));
        // HeaderDelegate and CommentDelegate are each registered a second time, as separate
        // instances.
        delegatesManager.addDelegate(new HeaderDelegate(context));
        delegatesManager.addDelegate(new CommentDelegate(context));
    }
}
