/*
 * List adapter for a video group's entries. Its only delegate, VideoGroupItemDelegate, accepts
 * every item, so all rows share one layout.
 */
package com.sj4399.gamehelper.wzry.app.ui.videogroup;

import android.content.Context;

import com.sj4399.android.sword.recyclerview.BaseListDelegationAdapter;
import com.sj4399.gamehelper.wzry.data.model.videogroup.VideoGroupVideoEntity;

public class VideoGroupAdapter extends BaseListDelegationAdapter<VideoGroupVideoEntity> {
	public VideoGroupAdapter(Context context) {
		super(context);
		delegatesManager.addDelegate(new VideoGroupItemDelegate(context));
	}
}
