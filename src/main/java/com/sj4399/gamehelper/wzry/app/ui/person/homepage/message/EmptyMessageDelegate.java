/*
 * Supplies the empty-state row for the message board list: it reuses the EmptyItemDelegate base
 * and only swaps the content text for a fixed prompt inviting the visitor to leave a message.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.homepage.message;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.person.homepage.adapter.EmptyItemDelegate;
import com.sj4399.gamehelper.wzry.data.model.EmptyItemEntity;

/**
 * 个人留言列表空布局
 */

public class EmptyMessageDelegate extends EmptyItemDelegate {
    public EmptyMessageDelegate(Context context) {
        super(context);
    }

    @Override
    protected void onBindItem(@NonNull EmptyItemEntity item, @NonNull SwordViewHolder holder) {
        holder.setText(R.id.content_text, "留言板空空荡荡,快给他留言");
    }
}
