/*
 * Adapter for the hero list dropdown that binds each string into a text cell and marks one cell as
 * selected, leaving the selected styling to the cell's layout.
 */
package com.sj4399.gamehelper.wzry.app.widget.menu.herolist;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.uicomm.BaseSingleSelectAdapter;

public class HeroListMenuAdapter extends BaseSingleSelectAdapter<String, SwordViewHolder> {

    public HeroListMenuAdapter(Context context) {
        super(context, null);
        // The first item starts highlighted before any tap.
        setSelectedPosition(0);

    }

    @Override
    protected void bindItemData(SwordViewHolder holder, String item, int position) {
        TextView textView = holder.setText(R.id.text_item_menu_herolist_name, item);
        // Both branches are needed because view holders are recycled, and a reused cell would
        // otherwise keep its old selected state.
        if (selectedPosition == position) {
            textView.setSelected(true);
        } else {
            textView.setSelected(false);
        }
    }

    @Override
    public SwordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SwordViewHolder(inflater.inflate(R.layout.wzry_menu_herolist_job_item, null));
    }
}
