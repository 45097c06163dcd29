/*
 * Image grid adapter for comment attachments: it keeps ImagesGridAdapter's behaviour but uses its
 * own cell layout and 89dp square images.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.detail.adapter;

import android.content.Context;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.list.adapter.ImagesGridAdapter;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicMediaEntity;

import java.util.List;

public class CommentImageGridAdapter extends ImagesGridAdapter {

    public CommentImageGridAdapter(Context context, List<DynamicMediaEntity> data) {
        super(context, data);
        // Sizes images to the same 89dp that CommentDelegate gives each column in the three-column
        // grid.
        setSize(mContext.getResources().getDimensionPixelOffset(R.dimen.space_dp_89),
                mContext.getResources().getDimensionPixelOffset(R.dimen.space_dp_89));
    }

    @Override
    public int getItemResource() {
        return R.layout.wzry_griditem_comment_list_images;
    }
}
