package com.sj4399.gamehelper.wzry.app.ui.dynamic.detail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.recyclerview.SimpleBaseAdapter;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicUserEntity;
import com.sj4399.gamehelper.wzry.utils.AppUtils;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.List;

/**
 * Supplies the avatar cells for the praise strip, showing at most eight cells: the first seven are
 * user avatars and the eighth is a "more" icon.
 */
public class PraiseImagesAdapter extends SimpleBaseAdapter<DynamicUserEntity> {

    private Context mContext;

    public PraiseImagesAdapter(Context context, List<DynamicUserEntity> data) {
        super(context);
        mContext = context;
        // Keeps the caller's list by reference; nothing here copies it.
        this.data = data;
    }

    @Override
    public int getItemResource() {
        return R.layout.wzry_griditem_dynamic_praise_images;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, SimpleBaseAdapter<DynamicUserEntity>.ViewHolder holder) {
        SimpleDraweeView imageContent = (SimpleDraweeView) holder.findView(R.id.sdv_dynamic_item_content_image);
        DynamicUserEntity item = data.get(position);
        int imgEdge = ResourceUtil.getDimensionPixelSize(R.dimen.space_dp_30);

        // Position 7 is the only cell above 6 that getCount allows, and it shows the "more" icon
        // instead of that user's avatar.
        if (position > 6) {
            FrescoHelper.loadResImage(mContext, imageContent, R.drawable.icon_dynamic_detail_praise_more);
        } else {
            // Loads the avatar built from the user's id at the 30dp column width.
            FrescoHelper.loadImage(imageContent, AppUtils.buildImageUrl(item.uid), imgEdge, imgEdge);
        }
        return convertView;
    }

    @Override
    public int getCount() {
        // Seven or fewer users fall back to the base count; more are capped at 8. With 12 users
        // the grid shows avatars 0 to 6 and the "more" cell.
        if (data.size() <= 7) {
            return super.getCount();
        } else {
            return 8;
        }
    }
}
