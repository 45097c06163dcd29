/*
 * Recycler adapter for the home video list; each VideosEntity row is drawn by the one
 * VideoItemDelegate registered here.
 */
package com.sj4399.gamehelper.wzry.app.ui.video.adapters;

import android.content.Context;

import com.sj4399.android.sword.recyclerview.BaseListDelegationAdapter;
import com.sj4399.gamehelper.wzry.data.model.VideosEntity;

public class HomeVideoAdapter extends BaseListDelegationAdapter<VideosEntity> {
    public HomeVideoAdapter(Context context) {
        super(context);
        delegatesManager.addDelegate(new VideoItemDelegate(context));
    }
}
