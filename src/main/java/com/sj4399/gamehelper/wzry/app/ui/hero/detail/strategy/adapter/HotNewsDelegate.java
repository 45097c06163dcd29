/*
 * Renders a non-video strategy entity as a news row with an icon, title, relative time and read
 * count, and opens the news detail screen on tap. It is the counterpart of VideoDelegate. Its type
 * test is the exact complement of that delegate's, so each HeroDetailStrategyEntity matches
 * exactly one of the two.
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
import com.sj4399.gamehelper.wzry.app.widget.TagTextView;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.herodetail.HeroDetailStrategyEntity;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.DateUtils;
import com.sj4399.gamehelper.wzry.utils.TextFormatUtils;

import java.util.List;

public class HotNewsDelegate extends LayoutAdapterDelegate<HeroDetailStrategyEntity, DisplayItem> {

    public HotNewsDelegate(Context context) {
        super(context);
    }

    @Override
    protected boolean isForItem(@NonNull DisplayItem item, List<DisplayItem> items, int position) {
        // entries of type 3 are shown by VideoDelegate
        return item instanceof HeroDetailStrategyEntity
                && ((HeroDetailStrategyEntity) item).type != Integer.parseInt("3");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_listitem_home_hot_news;
    }

    @Override
    protected void onBindItem(@NonNull final HeroDetailStrategyEntity item, @NonNull SwordViewHolder viewHolder) {
        SimpleDraweeView titleIcon = (SimpleDraweeView) viewHolder.findView(R.id.sdv_news_item_icon);
        TagTextView tagTextView = (TagTextView) viewHolder.findView(R.id.tagtext_news_item_category);
        // The category tag in this layout is hidden for every strategy row bound here.
        tagTextView.setVisibility(View.GONE);

        FrescoHelper.loadImage(titleIcon, item.icon);
        viewHolder.setText(R.id.text_news_item_title, item.title);
        // item.date is turned into a relative time string before it is shown in the time view.
        String momentTime = DateUtils.formatRelativeTime(item.date);
        viewHolder.setText(R.id.text_news_item_time, momentTime);
        viewHolder.setText(R.id.text_news_item_num, TextFormatUtils.formatReads(item.reads));

        // item is final, so the listener captures the entity bound at this moment. Rebinding a
        // recycled holder installs a new listener with the new entity.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the entity's url, type, id and fid to the router; type and id are passed
                // through Integer.valueOf.
                AppRouter.openNewsDetail(context, item.url, Integer.valueOf(item.type), Integer.valueOf(item.id), item.fid);
            }
        });
    }
}
