/*
 * Renders one news row in a RecyclerView. The delegate inflates the hot-news item layout into a
 * SwordViewHolder, and onBindItem then fills its icon, title, relative time, read count and a
 * colored category tag. bindCategoryTag sets that tag, falling back to resetCategoryTag when the
 * name is missing or blank or the color cannot be applied.
 */
package com.sj4399.gamehelper.wzry.app.ui.home.hot.adapters;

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
import com.sj4399.gamehelper.wzry.app.widget.TagTextView;
import com.sj4399.gamehelper.wzry.data.model.NewsInfoEntity;
import com.sj4399.gamehelper.wzry.utils.DateUtils;
import com.sj4399.gamehelper.wzry.utils.HalfWidthConverter;
import com.sj4399.gamehelper.wzry.utils.TextFormatUtils;

import java.util.List;

public class NewsItemDelegate extends ListAdapterDelegate<NewsInfoEntity, NewsInfoEntity, SwordViewHolder> {

    protected Context mContext;
    protected LayoutInflater mInflater;

    private String mFavoriteType;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // Goes through createViewHolder so both entry points inflate the row the same way.
        return createViewHolder(parent);
    }

    public NewsItemDelegate(Context context, String favoriteType) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mFavoriteType = favoriteType;
    }

    @Override
    protected boolean isForItem(@NonNull NewsInfoEntity item, List<NewsInfoEntity> items, int position) {
        // True for any non-null item, so this delegate claims every row of the list.
        return item instanceof NewsInfoEntity;
    }

    @NonNull
    public SwordViewHolder createViewHolder(@NonNull ViewGroup parent) {
        // Inflated with attachToRoot false so the RecyclerView adds the view itself while the
        // parent's layout params still apply.
        View itemView = mInflater.inflate(R.layout.wzry_listitem_home_hot_news, parent, false);
        return new SwordViewHolder(itemView);
    }

    @Override
    protected void onBindItem(@NonNull NewsInfoEntity newsInfo, @NonNull SwordViewHolder holder) {
        SimpleDraweeView iconView = (SimpleDraweeView) holder.findView(R.id.sdv_news_item_icon);
        TagTextView categoryView = (TagTextView) holder.findView(R.id.tagtext_news_item_category);

        // The picture is used only when icon is null, not when icon is an empty string.
        if (newsInfo.icon != null) {
            FrescoHelper.loadImage(iconView, newsInfo.icon);
        } else {
            FrescoHelper.loadImage(iconView, newsInfo.pic);
        }
        holder.setText(R.id.text_news_item_title, HalfWidthConverter.toHalfWidth(newsInfo.title));
        holder.setText(R.id.text_news_item_time, DateUtils.formatRelativeTime(newsInfo.date));
        holder.setText(R.id.text_news_item_num, TextFormatUtils.formatReads(newsInfo.reads));
        bindCategoryTag(categoryView, newsInfo);
    }

    protected void bindCategoryTag(TagTextView tagView, NewsInfoEntity newsInfo) {
        try {
            if (StringUtils.isEmpty(newsInfo.catName) || StringUtils.isBlank(newsInfo.catName)) {
                resetCategoryTag(tagView);
            } else {
                // The name is set before the color is parsed, so if parseColor throws, the catch
                // overwrites the name too and the row shows the blank tag.
                tagView.setText(newsInfo.catName);

                tagView.setTextColor(Color.parseColor(newsInfo.catColor));
            }
        } catch (Exception e) {
            // an unparsable color falls back to the blank tag
            resetCategoryTag(tagView);
        }
    }

    protected void resetCategoryTag(TagTextView tagView) {
        // The blank tag is two spaces of white text, used both for a missing name and for a failed
        // color.
        tagView.setText("  ");
        tagView.setTextColor(Color.WHITE);
    }
}
