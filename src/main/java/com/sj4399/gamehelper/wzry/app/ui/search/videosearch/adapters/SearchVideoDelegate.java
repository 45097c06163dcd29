/*
 * Turns each SearchResultEntity into a video row. The delegate accepts every item and inflates one
 * list-item layout per new holder. On bind it fills in the thumbnail, title, relative publish
 * time, play count and duration, then attaches a click that opens the video detail screen. The
 * context and inflater are captured once in the constructor and shared by all rows.
 */
package com.sj4399.gamehelper.wzry.app.ui.search.videosearch.adapters;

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
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.data.model.search.SearchResultEntity;
import com.sj4399.gamehelper.wzry.utils.DateUtils;
import com.sj4399.gamehelper.wzry.utils.DurationUtils;
import com.sj4399.gamehelper.wzry.utils.HalfWidthConverter;
import com.sj4399.gamehelper.wzry.utils.TextFormatUtils;

import java.util.List;

public class SearchVideoDelegate extends ListAdapterDelegate<SearchResultEntity,
        SearchResultEntity, SwordViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    public SearchVideoDelegate(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return createViewHolder(parent);
    }

    @Override
    protected boolean isForItem(
            @NonNull SearchResultEntity item, List<SearchResultEntity> items, int position) {
        // Returns true for any item, so this delegate claims every row of its adapter.
        return true;
    }

    @NonNull
    public SwordViewHolder createViewHolder(@NonNull ViewGroup parent) {
        // A null parent means the root's layout parameters from the XML are not applied inside the
        // RecyclerView.
        return new SwordViewHolder(
                inflater.inflate(R.layout.wzry_listitem_videos_details_item, null));
    }

    @Override
    protected void onBindItem(@NonNull final SearchResultEntity item, @NonNull SwordViewHolder holder) {
        FrescoHelper.loadImage((SimpleDraweeView) holder.findView(R.id.video_details_item_icon), item.icon);
        holder.setText(R.id.video_details_item_title, HalfWidthConverter.toHalfWidth(item.title));
        holder.setText(R.id.video_details_item_publishTime,
                DateUtils.formatRelativeTime(item.publishTime));
        holder.setText(R.id.video_details_item_views, TextFormatUtils.formatPlays(item.views));
        // seconds must hold a decimal integer string; null, empty or other text makes parseInt
        // throw while the row is being bound.
        holder.setText(R.id.video_details_item_seconds,
                DurationUtils.formatDuration(Integer.parseInt(item.seconds)));
        // Each bind replaces the previous listener with a fresh one, so a recycled holder always
        // opens the item it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.openVideoDetail(context, String.valueOf(item.id));
            }
        });
    }
}
