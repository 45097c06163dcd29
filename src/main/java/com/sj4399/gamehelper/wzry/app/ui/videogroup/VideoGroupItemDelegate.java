/*
 * Builds and fills the row view for each video entry in the group list. onCreateViewHolder and
 * createViewHolder both inflate the same item layout into a SwordViewHolder. onBindItem writes the
 * icon, view count, title, relative publish time and duration into the row's views.
 */
package com.sj4399.gamehelper.wzry.app.ui.videogroup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.ListAdapterDelegate;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.videogroup.VideoGroupVideoEntity;
import com.sj4399.gamehelper.wzry.utils.DateUtils;
import com.sj4399.gamehelper.wzry.utils.DurationUtils;
import com.sj4399.gamehelper.wzry.utils.TextFormatUtils;

import java.util.List;

public class VideoGroupItemDelegate extends ListAdapterDelegate<VideoGroupVideoEntity, VideoGroupVideoEntity, SwordViewHolder> {

	private LayoutInflater inflater;

	@Override
	@NonNull
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
		return createViewHolder(parent);
	}

	public VideoGroupItemDelegate(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	protected boolean isForItem(@NonNull VideoGroupVideoEntity item, List<VideoGroupVideoEntity> items, int position) {
		// Always true, so this delegate takes every item at every position.
		return true;
	}

	@NonNull
	public SwordViewHolder createViewHolder(@NonNull ViewGroup parent) {
		// attachToRoot is false because the RecyclerView adds the row to parent itself.
		return new SwordViewHolder(inflater.inflate(R.layout.wzry_listitem_video_group_item, parent, false));
	}

	@Override
	protected void onBindItem(@NonNull VideoGroupVideoEntity item, @NonNull SwordViewHolder holder) {
		holder.loadImage(R.id.sdv_video_group_item_icon, item.icon);
		// views and seconds arrive as strings and are parsed here; a non-numeric or empty value
		// throws NumberFormatException, while seconds "95" passes 95 to formatDuration.
		holder.setText(R.id.text_video_group_item_num, TextFormatUtils.formatReads(Long.parseLong(item.views)));
		holder.setText(R.id.text_video_group_item_title, item.title);
		holder.setText(R.id.text_video_group_item_publish, DateUtils.formatRelativeTime(item.publishTime));
		holder.setText(R.id.video_group_item_seconds, DurationUtils.formatDuration(Integer.parseInt(item.seconds)));
	}
}
