/*
 * Renders one news search result per row. It inflates the row layout; fills in the image, the
 * half-width title, a relative publish time, the read count and a category tag; and on tap records
 * a page view and opens the news detail. isForItem accepts any item, so this delegate draws every
 * row of SearchNewsAdapter. The category tag falls back to a blank white label when the category
 * name is empty or blank, or when setting it throws.
 */
package com.sj4399.gamehelper.wzry.app.ui.search.newssearch.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.ListAdapterDelegate;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.app.widget.TagTextView;
import com.sj4399.gamehelper.wzry.core.statistics.StatisticsManager;
import com.sj4399.gamehelper.wzry.data.model.search.SearchNewsEntity;
import com.sj4399.gamehelper.wzry.utils.DateUtils;
import com.sj4399.gamehelper.wzry.utils.HalfWidthConverter;
import com.sj4399.gamehelper.wzry.utils.TextFormatUtils;

import java.util.List;

public class SearchNewsItemDelegate extends ListAdapterDelegate<SearchNewsEntity, SearchNewsEntity,
        SwordViewHolder> {
    protected Context context;
    private LayoutInflater inflater;

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // Delegates to createViewHolder, so both entry points build the same holder.
        return createViewHolder(parent);
    }

    public SearchNewsItemDelegate(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected boolean isForItem(@NonNull SearchNewsEntity item, List<SearchNewsEntity> items, int position) {
        return true;
    }

    @NonNull
    public SwordViewHolder createViewHolder(@NonNull ViewGroup parent) {
        // Inflated without attaching, since the RecyclerView adds the row view itself.
        return new SwordViewHolder(inflater.inflate(R.layout.wzry_listitem_search_news, parent, false));
    }

    @Override
    protected void onBindItem(@NonNull final SearchNewsEntity item, @NonNull SwordViewHolder holder) {
        SimpleDraweeView sdvHead = (SimpleDraweeView) holder.findView(R.id.sdv_news_item_icon);
        TagTextView tagCategory = (TagTextView) holder.findView(R.id.tagtext_news_item_category);
        FrescoHelper.loadImage(sdvHead, item.pic);
        holder.setText(R.id.text_news_item_title, HalfWidthConverter.toHalfWidth(item.title));
        holder.setText(R.id.text_news_item_publish, DateUtils.formatRelativeTime(item.date));
        holder.setText(R.id.text_news_item_reads, TextFormatUtils.formatReads(item.reads));
        setCategoryTag(tagCategory, item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsManager.getInstance().trackPageView("1", String.valueOf(item.id));
                // Integer.parseInt("1") yields 1, matching the "1" sent as the page type to
                // trackPageView just above.
                AppRouter.openNewsDetail(context, item.url, Integer.parseInt("1"), item.id, item.fid);
            }
        });
    }

    protected void setCategoryTag(TagTextView text, SearchNewsEntity item) {
        try {
            // Color.parseColor throws for a missing or malformed catColor, such as "red1"; the
            // catch below turns that into the blank tag rather than a crash.
            if (!StringUtils.isEmpty(item.catName) && !StringUtils.isBlank(item.catName)) {
                text.setText(item.catName);
                text.setTextColor(Color.parseColor(item.catColor));
            } else {
                resetCategoryTag(text);
            }
        } catch (Exception e) {
            resetCategoryTag(text);
        }
    }

    private void resetCategoryTag(TagTextView text) {
        // Because onBindItem always sets the tag, a recycled row never keeps the previous item's
        // category; two spaces in white take its place.
        text.setText("  ");
        text.setTextColor(Color.WHITE);
    }


}
