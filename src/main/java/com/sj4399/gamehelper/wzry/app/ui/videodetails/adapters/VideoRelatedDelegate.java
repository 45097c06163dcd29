/*
 * Renders each related video in the details list as a row with thumbnail, title, relative publish
 * time, view count and duration. Tapping the row opens that video's own details screen. The row
 * inflates its own layout with the inflater made from the constructor's context, and the same
 * context is used for navigation.
 */
package com.sj4399.gamehelper.wzry.app.ui.videodetails.adapters;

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
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.VideoRelatedEntity;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.DateUtils;
import com.sj4399.gamehelper.wzry.utils.DurationUtils;
import com.sj4399.gamehelper.wzry.utils.HalfWidthConverter;

import java.util.List;

public class VideoRelatedDelegate extends ListAdapterDelegate<VideoRelatedEntity, DisplayItem, SwordViewHolder> {
    private Context context;
    private LayoutInflater inflater;

    public VideoRelatedDelegate(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    protected boolean isForItem(@NonNull DisplayItem item, List<DisplayItem> items, int position) {
        // Any VideoRelatedEntity is claimed whatever its position, so related videos can appear
        // anywhere in the list.
        return item instanceof VideoRelatedEntity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // Goes through createItemViewHolder, so the holder is a SwordViewHolder that onBindItem
        // can use.
        return createItemViewHolder(parent);
    }

    @NonNull
    public SwordViewHolder createItemViewHolder(@NonNull ViewGroup parent) {
        return new SwordViewHolder(inflater.inflate(R.layout.wzry_listitem_videos_details_item, parent, false));
    }

    @Override
    protected void onBindItem(@NonNull final VideoRelatedEntity entity, @NonNull SwordViewHolder holder) {
        FrescoHelper.loadImage((SimpleDraweeView) holder.findView(R.id.video_details_item_icon), entity.icon);
        // The title is passed through HalfWidthConverter before it is displayed.
        holder.setText(R.id.video_details_item_title, HalfWidthConverter.toHalfWidth(entity.title));
        holder.setText(R.id.video_details_item_publishTime, DateUtils.formatRelativeTime(entity.publishTime));
        holder.setText(R.id.video_details_item_views, entity.views);
        // seconds arrives as a string and must be a plain integer; parseInt throws
        // NumberFormatException otherwise, including for an empty or null value.
        holder.setText(R.id.video_details_item_seconds, DurationUtils.formatDuration(Integer.parseInt(entity.seconds)));
        // A new listener is set on every bind, so a recycled row opens the entity it currently
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppRouter.openVideoDetail(context, entity.id);
            }
        });
    }
}
