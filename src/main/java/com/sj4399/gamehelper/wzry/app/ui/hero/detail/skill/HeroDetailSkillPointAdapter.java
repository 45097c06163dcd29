/*
 * Renders the row of skill icons and tracks which one is selected. The selected cell's icon is
 * sized at 53 dp with its triangle marker visible. Every other cell gets a 41 dp icon and an
 * invisible marker, which still takes up its space. setSelected stores the new position and asks
 * the grid to redraw every cell, so sizes and marker follow the selection.
 */
package com.sj4399.gamehelper.wzry.app.ui.hero.detail.skill;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.recyclerview.SimpleBaseAdapter;
import com.sj4399.android.sword.tools.DimenUtils;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.herodetail.HeroDetailBaseSkillEntity;

import java.util.List;

public class HeroDetailSkillPointAdapter extends SimpleBaseAdapter<HeroDetailBaseSkillEntity> {


    /**
     * Starts at 0, so the first skill is selected before any tap. Positions are not range-checked,
     * and a value past the list matches no cell, so none is highlighted.
     */
    public int selectedPosition = 0;

    public HeroDetailSkillPointAdapter(Context ctx, List<HeroDetailBaseSkillEntity> items) {
        super(ctx, items);
    }

    public void setSelected(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemResource() {
        return R.layout.wzry_griditem_herodetail_skill_points;
    }

    @Override
    public View getItemView(int pos, View view, ViewGroup group, ViewHolder holder) {
        HeroDetailBaseSkillEntity item = getItem(pos);
        ImageView triangleImageView = (ImageView) holder.findView(R.id.img_herodetail_skill_point_triangle);
        SimpleDraweeView iconSimpleDraweeView = (SimpleDraweeView) holder.findView(R.id.sdv_herodetail_skill_point_icon);

        int wid;
        if (selectedPosition == pos) {
            // dip2px converts density-independent units to pixels. At density 3.0, 53 dp comes to
            // about 159 px and 41 dp to about 123 px.
            wid = DimenUtils.dip2px(mContext, 53.0F);
        } else {
            wid = DimenUtils.dip2px(mContext, 41.0F);
        }

        // Both width and height are written on every bind because a reused cell may still carry
        // the size from an earlier position.
        ViewGroup.LayoutParams layoutParams = iconSimpleDraweeView.getLayoutParams();
        layoutParams.width = wid;
        layoutParams.height = wid;
        iconSimpleDraweeView.setLayoutParams(layoutParams);


        // INVISIBLE rather than GONE keeps the marker's space, so every cell reserves the same
        // room for it.
        if (selectedPosition == pos) {
            triangleImageView.setVisibility(View.VISIBLE);
        } else {
            triangleImageView.setVisibility(View.INVISIBLE);
        }
        FrescoHelper.loadImage(iconSimpleDraweeView, item.icon);

        return view;
    }
}
