/*
 * General-purpose ViewHolder that inflates a row layout and caches child views by id, so repeated
 * lookups of the same id search the item view once. setText and loadImage build on findView and
 * return the found view for further changes.
 */
package com.sj4399.android.sword.recyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.tools.img.FrescoHelper;

public class SwordViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> mViews;

    public SwordViewHolder(View itemView) {
        super(itemView);
        mViews = new SparseArray<View>();
    }

    public static SwordViewHolder get(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot false applies the parent's layout params while leaving it to RecyclerView
        // to add the view.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new SwordViewHolder(itemView);
    }

    public <T extends View> T findView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // A null result is cached too, but get returns null for it as well, so that id is
            // searched again next time.
            mViews.put(viewId, view);
        }
        // The cast is unchecked, so an id whose view has the wrong type fails with
        // ClassCastException where the caller assigns it.
        return (T) view;
    }

    public TextView setText(int viewId, String text) {
        TextView view = findView(viewId);
        view.setText(text);
        return view;
    }

    public SimpleDraweeView loadImage(int viewId, String url) {
        SimpleDraweeView view = findView(viewId);
        FrescoHelper.loadImage(view, url);
        return view;
    }
}
