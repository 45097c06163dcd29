/*
 * Renders each SearchResultEntity as a news-style row with an image, title, relative time, read
 * count and a coloured category tag, and opens the detail screen on tap. isForItem accepts every
 * item, so this delegate handles all rows of the adapter it is registered with. Rows are inflated
 * by createViewHolder and filled from the entity in onBindItem.
 */
package com.sj4399.gamehelper.wzry.app.ui.search.strategysearch.adapters;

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
import com.sj4399.gamehelper.wzry.data.model.search.SearchResultEntity;
import com.sj4399.gamehelper.wzry.utils.DateUtils;
import com.sj4399.gamehelper.wzry.utils.HalfWidthConverter;
import com.sj4399.gamehelper.wzry.utils.TextFormatUtils;

import java.util.List;

public class SearchStrategyItemDelegate extends ListAdapterDelegate<SearchResultEntity, SearchResultEntity, SwordViewHolder> {
    protected Context context;
    /**
     * Built once from context in the constructor and reused for every row.
     */
    private LayoutInflater inflater;

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // Shares inflation with createViewHolder, so both paths produce the same holder type.
        return createViewHolder(parent);
    }

    public SearchStrategyItemDelegate(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected boolean isForItem(@NonNull SearchResultEntity item, List<SearchResultEntity> items, int position) {
        return true;
    }

    @NonNull
    public SwordViewHolder createViewHolder(@NonNull ViewGroup parent) {
        // Passing false leaves attachment to the RecyclerView, while parent still supplies the
        // layout parameters.
        return new SwordViewHolder(inflater.inflate(R.layout.wzry_listitem_home_hot_news, parent, false));
    }

    @Override
    protected void onBindItem(@NonNull final SearchResultEntity entity, @NonNull SwordViewHolder viewHolder) {
        SimpleDraweeView mSdvItemIcon = (SimpleDraweeView) viewHolder.findView(R.id.sdv_news_item_icon);
        TagTextView mTagName = (TagTextView) viewHolder.findView(R.id.tagtext_news_item_category);
        // The icon takes priority; pic is used only when icon is null.
        if (entity.icon != null) {
            FrescoHelper.loadImage(mSdvItemIcon, entity.icon);
        } else {
            FrescoHelper.loadImage(mSdvItemIcon, entity.pic);
        }

        // The title passes through HalfWidthConverter before display. The numeric date is turned
        // into a string for the relative-time formatter, and reads is formatted by
        // TextFormatUtils.
        viewHolder.setText(R.id.text_news_item_title, HalfWidthConverter.toHalfWidth(entity.title));
        viewHolder.setText(R.id.text_news_item_time, DateUtils.formatRelativeTime(String.valueOf(entity.date)));
        viewHolder.setText(R.id.text_news_item_num, TextFormatUtils.formatReads(entity.reads));

        setCategoryTag(mTagName, entity);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the news detail with the entity's url, id and fid and a type of 2, the
                // same value the strategy fragment uses as its search type.
                AppRouter.openNewsDetail(context, entity.url, Integer.parseInt("2"), entity.id, entity.fid);
            }
        });
    }

    protected void setCategoryTag(TagTextView mTagName, final SearchResultEntity entity) {
        try {
            // An empty or blank name gives the blank tag. A non-blank name is shown in catColor.
            // If Color.parseColor cannot parse catColor, the exception is caught and the blank tag
            // replaces the name.
            if (StringUtils.isEmpty(entity.catName) || StringUtils.isBlank(entity.catName)) {
                setBlankCategory(mTagName);
            } else {
                mTagName.setText(entity.catName);
                mTagName.setTextColor(Color.parseColor(entity.catColor));
            }
        } catch (Exception e) {
            setBlankCategory(mTagName);
        }
    }

    private void setBlankCategory(final TagTextView mTagName) {
        // Sets two spaces in white, so the tag keeps some text but shows no category.
        mTagName.setText("  ");
        mTagName.setTextColor(Color.WHITE);
    }

}
