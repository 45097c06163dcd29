/*
 * Binds each hero to a grid cell that shows an icon with an optional colored label and the hero's
 * name.
 */
package com.sj4399.gamehelper.wzry.app.ui.hero.list;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.sj4399.android.sword.recyclerview.adapter.BaseRecyclerAdapter;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.label.LabelFrescoView;
import com.sj4399.gamehelper.wzry.data.model.hero.HeroTagInfoEntity;

public class HeroListAdapter extends BaseRecyclerAdapter<HeroTagInfoEntity, SwordViewHolder> {

    public HeroListAdapter(Context context) {
        super(context, null);
    }

    @Override
    public SwordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new SwordViewHolder(inflater.inflate(R.layout.wzry_griditem_herolist_hero_layout,
                parent, false));
    }

    @Override
    protected void bindItemData(SwordViewHolder holder, HeroTagInfoEntity data, int position) {
        LabelFrescoView heroIcon = (LabelFrescoView) holder.findView(R.id.sdv_griditem_herolist_icon);
        // A non-null tagTitle turns the label on with tagColor as its background. tagColor must be
        // a string that Color.parseColor accepts, such as "#RRGGBB", or parsing throws
        // IllegalArgumentException.
        if (data.tagTitle != null) {
            heroIcon.setLabelBackgroundColor(Color.parseColor(data.tagColor));
            heroIcon.setLabelText(data.tagTitle);
            heroIcon.setLabelVisual(true);
        } else {
            heroIcon.setLabelVisual(false);
            // Clearing the text as well as hiding the label keeps a recycled cell from showing the
            // previous hero's label.
            heroIcon.setLabelText("");
        }
        holder.setText(R.id.text_griditem_herolist_name, data.heroName);
        FrescoHelper.loadImage(heroIcon, data.heroIcon);
    }
}
