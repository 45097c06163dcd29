/*
 * Builds the list adapter for the video details screen. It registers one delegate for each kind of
 * DisplayItem the presenter puts in its list: section headers, the description, related videos,
 * the empty-comments placeholder and comments.
 */
package com.sj4399.gamehelper.wzry.app.ui.videodetails.adapters;

import android.content.Context;

import com.sj4399.android.sword.recyclerview.BaseListDelegationAdapter;
import com.sj4399.gamehelper.wzry.app.ui.comment.adapter.CommentItemDelegate;
import com.sj4399.gamehelper.wzry.app.ui.comment.adapter.EmptyItemDelegate;
import com.sj4399.gamehelper.wzry.app.ui.comment.adapter.HeaderItemDelegate;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class VideoDetailsAdapter extends BaseListDelegationAdapter<DisplayItem> {
    public VideoDetailsAdapter(Context context) {
        super(context);
        // Any new kind of item in the presenter's list needs its own delegate added here alongside
        // these five.
        this.delegatesManager.addDelegate(new HeaderItemDelegate(context));
        this.delegatesManager.addDelegate(new VideoDetailsDescDelegate(context));
        this.delegatesManager.addDelegate(new VideoRelatedDelegate(context));
        this.delegatesManager.addDelegate(new EmptyItemDelegate(context));
        this.delegatesManager.addDelegate(new CommentItemDelegate(context));

    }
}
