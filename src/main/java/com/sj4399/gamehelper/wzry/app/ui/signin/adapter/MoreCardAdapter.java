/*
 * Adapter for the carousel cards in the sign-in header. It picks a layout from the number of
 * cards, loads each card's picture with Fresco, and fills in the title only in the multi-card
 * layout.
 */
package com.sj4399.gamehelper.wzry.app.ui.signin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.recyclerview.SimpleBaseAdapter;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.sign.CarouselEntity;

import java.util.List;

/**
 * 卡片容器的adapter
 */

public class MoreCardAdapter extends SimpleBaseAdapter<CarouselEntity> {
    /**
     * Card count that selects the single-card layout; any other count, including zero, uses the
     * multi-card layout.
     */
    private static final int SINGLE_CARD = 1;

    public MoreCardAdapter(Context context, List<CarouselEntity> carouselEntities) {
        super(context);
        // Keeps the caller's list as the adapter's data.
        this.data = carouselEntities;
    }


    @Override
    public int getItemResource() {
        return data.size() == SINGLE_CARD ? R.layout.wzry_listitem_single_card : R.layout.wzry_listitem_more_card_layout;
    }

    @Override
    public View getItemView(final int position,
                               View convertView,
                               ViewGroup parent,
                               SimpleBaseAdapter<CarouselEntity>.ViewHolder holder) {
        SimpleDraweeView simpleDraweeView = holder.findView(R.id.simple_drawee_view);
        CarouselEntity carouselEntity = data.get(position);
        FrescoHelper.loadImage(simpleDraweeView, carouselEntity.pic);
        // Only the multi-card layout is asked for a title view; with exactly one card, only the
        // picture is set.
        if (data.size() != SINGLE_CARD) {
            TextView title = holder.findView(R.id.more_card_text_title);
            title.setText(carouselEntity.title);
        }
        return convertView;
    }
}
