/*
 * Fills the recommended-order grid cells, where each item is an image source string. Each cell
 * shows its 1-based place in the list and loads the icon into a Fresco drawee view through
 * FrescoHelper.
 */
package com.sj4399.gamehelper.wzry.app.ui.hero.detail.skill;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.recyclerview.SimpleBaseAdapter;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;

import java.util.List;

public class HeroDetailRecommendSkillPointAdapter extends SimpleBaseAdapter<String> {


    public HeroDetailRecommendSkillPointAdapter(Context ctx, List<String> items) {
        super(ctx, items);
    }

    @Override
    public int getItemResource() {
        return R.layout.wzry_griditem_herodetail_skll_point_recommend;
    }

    @Override
    public View getItemView(int pos, View view, ViewGroup group, ViewHolder holder) {
        String item = getItem(pos);

        // Positions start at zero, so the first recommended skill is labelled "1", the second "2",
        // and so on.
        holder.setText(R.id.text_herodetail_skill_recomm_point_index, String.valueOf(pos + 1));

        SimpleDraweeView sdv = (SimpleDraweeView)holder.findView(R.id.sdv_herodetail_skill_recomm_point_icon);
        // The item string is handed to FrescoHelper unchanged as the image source.
        FrescoHelper.loadImage(sdv, item);

        return view;
    }
}
