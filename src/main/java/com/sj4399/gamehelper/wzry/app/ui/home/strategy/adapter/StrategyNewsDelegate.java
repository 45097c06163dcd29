/*
 * Renders news rows in the strategy list layout, reusing NewsItemDelegate's binding but changing
 * how the category tag is shown: it takes the item's own tag text and colours it with the item's
 * catColor string.
 */
package com.sj4399.gamehelper.wzry.app.ui.home.strategy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.home.hot.adapters.NewsItemDelegate;
import com.sj4399.gamehelper.wzry.app.widget.TagTextView;
import com.sj4399.gamehelper.wzry.data.model.NewsInfoEntity;

public class StrategyNewsDelegate extends NewsItemDelegate {


    public StrategyNewsDelegate(Context ctx, String event) {
        super(ctx, event);
    }

    @NonNull
    @Override
    public SwordViewHolder createViewHolder(@NonNull ViewGroup parent) {
        return new SwordViewHolder(mInflater.inflate(R.layout.wzry_listitem_home_strategy, parent, false));
    }

    @Override
    protected void bindCategoryTag(final TagTextView categoryTag, final NewsInfoEntity itemData) {
        try {
            // Empty or blank tag text resets the tag through resetCategoryTag instead of showing
            // it.
            if (StringUtils.isEmpty(itemData.tag) || StringUtils.isBlank(itemData.tag)) {
                resetCategoryTag(categoryTag);
            } else {
                categoryTag.setText(itemData.tag);
                // Color.parseColor throws IllegalArgumentException for an unparsable colour
                // string; the catch then resets the tag after its text was already set.
                categoryTag.setTextColor(Color.parseColor(itemData.catColor));
            }
        } catch (Exception e) {
            resetCategoryTag(categoryTag);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // Goes through createViewHolder so both creation paths inflate the same strategy row
        // layout.
        return createViewHolder(parent);
    }
}
