/*
 * Binds each PastTreasureGoodsEntity to one row of the past treasure list. onCreateViewHolder
 * inflates the row layout, and bindItemData fills in the icon, the title, a formatted winner line
 * and the formatted time.
 */
package com.sj4399.gamehelper.wzry.app.ui.store.treasure.past;

import android.content.Context;
import android.view.ViewGroup;

import com.sj4399.android.sword.recyclerview.adapter.BaseRecyclerAdapter;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.welfare.PastTreasureGoodsEntity;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.TextFormatUtils;

public class PastTreasureAdapter extends BaseRecyclerAdapter<PastTreasureGoodsEntity, SwordViewHolder> {

    public PastTreasureAdapter(Context context) {
        // No initial items are passed; the rows come later from the activity's setItems and
        // addItems calls.
        super(context, null);
    }

    @Override
    protected void bindItemData(SwordViewHolder holder, PastTreasureGoodsEntity item, int position) {
        holder.loadImage(R.id.sdv_item_past_treasure_icon,
                item.icon);
        holder.setText(R.id.text_item_past_treasure_name, item.title);
        // The winner name is inserted into the treasure_winner_format string resource rather than
        // shown on its own.
        holder.setText(R.id.text_item_past_treasure_winner, ResourceUtil.getFormattedString(R.string.treasure_winner_format, item.winUser));
        holder.setText(R.id.text_item_past_treasure_time, TextFormatUtils.formatDateTime(item.time));
    }

    @Override
    public SwordViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView, not the inflater, attaches the row to
        // its parent.
        return new SwordViewHolder(inflater.inflate(R.layout.wzry_listitem_past_treasure_layout, viewGroup, false));
    }
}
