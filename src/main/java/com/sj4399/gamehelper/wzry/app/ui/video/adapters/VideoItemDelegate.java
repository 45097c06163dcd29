/*
 * Draws the rows of the home video list. It claims every item, inflates one row layout per holder,
 * and on bind fills icon, title, relative publish time, play count and duration. A tap on a row
 * opens that video's detail page. The constructor's context serves both the inflater and that
 * navigation.
 */
package com.sj4399.gamehelper.wzry.app.ui.video.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.ListAdapterDelegate;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.VideosEntity;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.DateUtils;
import com.sj4399.gamehelper.wzry.utils.DurationUtils;
import com.sj4399.gamehelper.wzry.utils.HalfWidthConverter;
import com.sj4399.gamehelper.wzry.utils.TextFormatUtils;

import java.util.List;

public class VideoItemDelegate extends ListAdapterDelegate<VideosEntity, VideosEntity, SwordViewHolder> {
    private LayoutInflater inflater;
    /**
     * Kept for the row click, which opens the video detail page with it.
     */
    private Context context;

    public VideoItemDelegate(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected boolean isForItem(@NonNull VideosEntity item, List<VideosEntity> items, int position) {
        // Always true, so this delegate takes every item in the list, whatever its position.
        return true;
    }

    @NonNull
    public SwordViewHolder createHolder(@NonNull ViewGroup parent) {
        return new SwordViewHolder(inflater.inflate(R.layout.wzry_listitem_home_videos_item, parent, false));
    }

    @Override
    protected void onBindItem(@NonNull final VideosEntity item, @NonNull SwordViewHolder holder) {
        SimpleDraweeView iconView = holder.findView(R.id.sdv_video_item_icon);
        FrescoHelper.loadImage(iconView, item.icon);

        // The title is passed through the half-width conversion before display.
        holder.setText(R.id.text_video_item_title, HalfWidthConverter.toHalfWidth(item.title));

        if (item.publishTime != null) {
            holder.setText(R.id.text_video_item_publishTime, DateUtils.formatRelativeTime(item.publishTime));
        } else {
            // An empty string clears text left from the row's previous binding when the holder is
            // reused.
            holder.setText(R.id.text_video_item_publishTime, "");
        }

        holder.setText(R.id.text_video_item_num, TextFormatUtils.formatPlays(item.views));

        // seconds must parse as an int, or parseInt throws NumberFormatException; the value is
        // passed on as whole seconds.
        holder.setText(R.id.text_video_item_time, DurationUtils.formatDuration(Integer.parseInt(item.seconds)));

        // Re-set on each bind, so a reused holder opens the item now bound to it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.openVideoDetail(context, item.id);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // Holder creation goes through createHolder, which inflates the row layout without
        // attaching it to the parent.
        return createHolder(parent);
    }
}
