/*
 * Lists VideoCategoryInfoEntity items through a single VideoCategoryItemDelegate, which accepts
 * every item, so all rows share one layout.
 */
package com.sj4399.gamehelper.wzry.app.ui.videocategory.adapter;

import android.content.Context;

import com.sj4399.android.sword.recyclerview.BaseListDelegationAdapter;
import com.sj4399.gamehelper.wzry.data.model.videocategory.VideoCategoryInfoEntity;

public class VideoCategoryAdapter extends BaseListDelegationAdapter<VideoCategoryInfoEntity> {
    public VideoCategoryAdapter(Context context){
        super(context);
        delegatesManager.addDelegate(new VideoCategoryItemDelegate(context));
    }
}
