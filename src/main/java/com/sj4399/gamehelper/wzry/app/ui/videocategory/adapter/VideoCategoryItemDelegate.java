/*
 * Inflates and fills one row of the video category list and opens the video's detail screen when
 * the row is tapped. isForItem accepts every item, so this delegate handles the whole list.
 * onBindItem turns the entity's string fields into display text for the view count, publish time
 * and duration.
 */
package com.sj4399.gamehelper.wzry.app.ui.videocategory.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.ListAdapterDelegate;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.data.model.videocategory.VideoCategoryInfoEntity;
import com.sj4399.gamehelper.wzry.utils.DateUtils;
import com.sj4399.gamehelper.wzry.utils.DurationUtils;
import com.sj4399.gamehelper.wzry.utils.TextFormatUtils;

import java.util.List;

public class VideoCategoryItemDelegate extends ListAdapterDelegate<VideoCategoryInfoEntity, VideoCategoryInfoEntity, SwordViewHolder> {
    private LayoutInflater inflater;
    /**
     * Kept for the click handler, which needs a Context to open the detail screen.
     */
    private Context context;
    public VideoCategoryItemDelegate(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected boolean isForItem(@NonNull VideoCategoryInfoEntity item, List<VideoCategoryInfoEntity> items, int position) {
        return true;
    }

    @NonNull
    @Override
    public SwordViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving attachment to the RecyclerView.
        return new SwordViewHolder(inflater.inflate(R.layout.wzry_listitem_video_category_item, parent, false));
    }

    @Override
    protected void onBindItem(@NonNull final VideoCategoryInfoEntity entity, @NonNull SwordViewHolder holder) {
        holder.loadImage(R.id.sdv_video_category_item_icon,entity.icon);
        // views is parsed as a long before formatting, so it must be a decimal number string such
        // as "1200"; any other text makes Long.parseLong throw NumberFormatException.
        holder.setText(R.id.text_video_category_item_num, TextFormatUtils.formatReads(Long.parseLong(entity.views)));
        holder.setText(R.id.text_video_category_item_title,entity.title);
        holder.setText(R.id.text_video_category_item_publish, DateUtils.formatRelativeTime(entity.publishTime));
        // seconds must likewise be an integer string, for example "95", or Integer.parseInt
        // throws.
        holder.setText(R.id.video_category_item_seconds,DurationUtils.formatDuration(Integer.parseInt(entity.seconds)));

        // Each bind sets a new listener, replacing the one from the row's previous item, so a
        // recycled row opens the video it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.openVideoDetail(context,entity.id);
            }
        });
    }
}
