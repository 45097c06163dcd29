/*
 * Binds each ExchangeTreasureEntity to one row of the exchange list, filling icon, title, price,
 * status and time. TextFormatUtils does the status and time formatting. Every row is inflated from
 * a single layout, whatever the viewType.
 */
package com.sj4399.gamehelper.wzry.app.ui.store.exchange.mine;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj4399.android.sword.recyclerview.adapter.BaseRecyclerAdapter;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.welfare.ExchangeTreasureEntity;
import com.sj4399.gamehelper.wzry.utils.TextFormatUtils;

public class MyExchangeAdapter extends BaseRecyclerAdapter<ExchangeTreasureEntity, SwordViewHolder> {


    public MyExchangeAdapter(Context context) {
        // Starts with no items; the activity supplies them later through setItems and addItems.
        super(context, null);
    }

    @Override
    protected void bindItemData(SwordViewHolder holder, ExchangeTreasureEntity model, int position) {
        holder.loadImage(R.id.sdv_item_myexchange_icon, model.icon);
        holder.setText(R.id.text_item_myexchange_name, model.title);
        // With coin 50 the row reads "价格:50 助币".
        holder.setText(R.id.text_item_myexchange_price, "价格:" + model.coin + " 助币");
        TextView statusTextView = holder.findView(R.id.text_item_myexchange_status);
        // Status is set on the TextView found directly, using the text that getStatusHtml builds
        // from the status code.
        statusTextView.setText(TextFormatUtils.getStatusHtml(model.status));
        holder.setText(R.id.text_item_myexchange_time, TextFormatUtils.formatExchangeTime(model.time));
    }

    @Override
    public SwordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only to supply layout params.
        return new SwordViewHolder(inflater.inflate(R.layout.wzry_listitem_my_exchange_layout,parent,false));
    }
}
