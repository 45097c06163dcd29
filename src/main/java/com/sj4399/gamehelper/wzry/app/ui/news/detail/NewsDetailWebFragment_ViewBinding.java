/*
 * Extends the parent web fragment binding by looking up the comment list and the comment input in
 * the same source view. Both lookups are required, so a layout missing either id fails at bind
 * time rather than later.
 */
package com.sj4399.gamehelper.wzry.app.ui.news.detail;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.web.NormalWebFragment_ViewBinding;
import com.sj4399.gamehelper.wzry.app.widget.CommentInputLayout;

public class NewsDetailWebFragment_ViewBinding<T extends NewsDetailWebFragment> extends NormalWebFragment_ViewBinding<T> {
    @UiThread
    public NewsDetailWebFragment_ViewBinding(T target, View source) {
        super(target, source);

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyler_comm_list_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mCommentInputLayout = Utils.findRequiredViewAsType(source, R.id.input_comment_layout, "field 'mCommentInputLayout'", CommentInputLayout.class);
    }

    @Override
    public void unbind() {
        // Read before super.unbind() so these fields can still be cleared if the parent resets
        // this.target, as the other bindings in this package do with their own field.
        T target = this.target;

        super.unbind();

        target.mRecyclerView = null;
        target.mCommentInputLayout = null;
    }
}
