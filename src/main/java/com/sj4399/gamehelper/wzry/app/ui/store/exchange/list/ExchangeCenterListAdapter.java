/*
 * Binds exchange goods to grid cells showing icon, title, formatted price and remaining count.
 * Each bind also attaches an ExchangeClickListener to the cell's exchange text, built with that
 * item's id, price and remaining count, so tapping it starts an exchange for the right goods.
 */
package com.sj4399.gamehelper.wzry.app.ui.store.exchange.list;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.recyclerview.adapter.BaseRecyclerAdapter;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.store.action.ExchangeClickListener;
import com.sj4399.gamehelper.wzry.data.model.welfare.ExchangeGoodsEntity;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

public class ExchangeCenterListAdapter extends BaseRecyclerAdapter<ExchangeGoodsEntity, SwordViewHolder> {

    public ExchangeCenterListAdapter(Context context) {
        // The adapter starts with no items; they arrive later through setItems and addItems.
        super(context, null);
    }

    @Override
    protected void bindItemData(SwordViewHolder holder, ExchangeGoodsEntity data, int position) {
        SimpleDraweeView goodsIconView = (SimpleDraweeView) holder.findView(R.id.sdv_exchangelist_item_icon);
        FrescoHelper.loadImage(goodsIconView, data.icon);
        holder.setText(R.id.text_exchangelist_item_name, data.title);
        holder.setText(R.id.text_exchangelist_item_price, ResourceUtil.getFormattedString(R.string
                .goods_price_format, data.need));
        holder.setText(R.id.text_exchangelist_item_remainder, ResourceUtil.getFormattedString(R.string
                .goods_remainder_format, data.left));


        TextView exchangeView = (TextView) holder.findView(R.id.text_exchangelist_item_exhange);
        // mContext is cast to AppCompatActivity, so this adapter must be created with an activity
        // of that type. A recycled cell gets a new listener for its new item on each bind, and the
        // label ends with the item's title.
        ExchangeClickListener goodsExchangeViewController = new ExchangeClickListener((AppCompatActivity) mContext, exchangeView, "助币夺宝的兑换" + data.title);
        goodsExchangeViewController.setGoods(data.id, data.need, data.left);
    }

    @Override
    public SwordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the cell itself; parent is
        // passed only so the layout params are resolved.
        View convertView = inflater.inflate(R.layout.wzry_griditem_exchange_layout, parent, false);
        SwordViewHolder viewHolder = new SwordViewHolder(convertView);
        return viewHolder;
    }
}
