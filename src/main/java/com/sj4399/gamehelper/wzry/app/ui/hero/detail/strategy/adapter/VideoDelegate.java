/*
 * Renders strategy entities of type 3 as video rows showing an icon, title, relative time, play
 * count and duration. Tapping a row opens the video detail screen for the entity's id.
 */
package com.sj4399.gamehelper.wzry.app.ui.hero.detail.strategy.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.LayoutAdapterDelegate;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.herodetail.HeroDetailStrategyEntity;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.DateUtils;
import com.sj4399.gamehelper.wzry.utils.DurationUtils;
import com.sj4399.gamehelper.wzry.utils.TextFormatUtils;

import java.util.List;

public class VideoDelegate extends LayoutAdapterDelegate<HeroDetailStrategyEntity, DisplayItem> {

    public VideoDelegate(Context context) {
        super(context);
    }

    @Override
    protected boolean isForItem(@NonNull DisplayItem item, List<DisplayItem> items, int position) {
        return item instanceof HeroDetailStrategyEntity
                && ((HeroDetailStrategyEntity) item).type == Integer.parseInt("3");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_listitem_strategy_video_item;
    }

    @Override
    protected void onBindItem(@NonNull final HeroDetailStrategyEntity item, @NonNull SwordViewHolder viewHolder) {
        SimpleDraweeView icon = (SimpleDraweeView) viewHolder.findView(R.id.video_details_item_icon);
        FrescoHelper.loadImage(icon, item.icon);
        viewHolder.setText(R.id.video_details_item_title, item.title);
        String momentTime = DateUtils.formatRelativeTime(item.date);
        // This row puts the relative time derived from item.date into the author text view.
        viewHolder.setText(R.id.video_details_item_author, momentTime);
        viewHolder.setText(R.id.video_details_item_views, TextFormatUtils.formatPlays(item.reads));
        // seconds is a string and is parsed before formatting. Integer.parseInt throws
        // NumberFormatException for a null, empty or non-numeric value, which stops the bind.
        viewHolder.setText(R.id.video_details_item_seconds, DurationUtils.formatDuration(Integer.parseInt(item.seconds)));

        // The listener captures the final item, so each rebind of a recycled holder replaces it
        // with one for the new entity.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // String.valueOf converts id into the String form the video route takes.
                AppRouter.openVideoDetail(context, String.valueOf(item.id));
            }
        });
    }
}
