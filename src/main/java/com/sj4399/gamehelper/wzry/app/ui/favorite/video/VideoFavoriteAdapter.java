/*
 * Binds each favorited video to a row: cover image through Fresco, title, relative publish time
 * and a formatted duration. In editor mode a check image is shown whose selected state follows the
 * base adapter's selection for that position. Outside editor mode the check image is hidden.
 */
package com.sj4399.gamehelper.wzry.app.ui.favorite.video;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.uicomm.BaseMultiChoiceRecyclerAdapter;
import com.sj4399.gamehelper.wzry.data.model.favorite.FavoriteInfoEntity;
import com.sj4399.gamehelper.wzry.utils.DateUtils;
import com.sj4399.gamehelper.wzry.utils.DurationUtils;

/**
 * 视频收藏列表adapter
 */

public class VideoFavoriteAdapter extends BaseMultiChoiceRecyclerAdapter<FavoriteInfoEntity.FavoriteEntity, SwordViewHolder> {

    public VideoFavoriteAdapter(Context context) {
        super(context, null);
    }

    @Override
    public SwordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.wzry_listitem_strategy_favorite, parent, false);
        return new SwordViewHolder(view);
    }

    @Override
    protected void bindItemData(SwordViewHolder holder, FavoriteInfoEntity.FavoriteEntity item, int position) {
        SimpleDraweeView icon = (SimpleDraweeView) holder.findView(R.id.sdv_favorite_item_icon);
        FrescoHelper.loadImage(icon, item.icon);
        holder.setText(R.id.text_favorite_item_title, String.valueOf(item.title));
        // publishTime is rendered relative to now rather than as an absolute date.
        holder.setText(R.id.text_favorite_item_time, DateUtils.formatRelativeTime(item.publishTime));
        TextView seconds = (TextView) holder.findView(R.id.text_favorite_item_seconds);
        // The duration view is forced visible on every bind, so a recycled row never keeps an
        // earlier visibility.
        seconds.setVisibility(View.VISIBLE);
        // seconds arrives as a string and must parse as an int; a non-numeric value throws
        // NumberFormatException here.
        seconds.setText(DurationUtils.formatDuration(Integer.parseInt(item.seconds)));

        ImageView checked = (ImageView) holder.findView(R.id.image_simulate_editor_check);
        // isEditorMode and isSelected come from the base adapter, so selection state lives there,
        // not in this row.
        if (isEditorMode) {
            checked.setVisibility(View.VISIBLE);
            if (isSelected(position)) {
                checked.setSelected(true);
            } else {
                checked.setSelected(false);
            }
        } else {
            checked.setVisibility(View.GONE);
        }
    }
}
