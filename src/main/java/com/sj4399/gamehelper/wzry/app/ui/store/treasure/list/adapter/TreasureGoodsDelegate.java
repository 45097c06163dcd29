/*
 * Binds one TreasureGoodsEntity into a grid cell showing icon, title, a "current / need" counter
 * and a progress bar on the same scale. Tapping the cell logs the title and opens the treasure
 * detail by id. The buy text view is handed to a TreasureClickListener together with the entity.
 */
package com.sj4399.gamehelper.wzry.app.ui.store.treasure.list.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.LayoutAdapterDelegate;
import com.sj4399.android.sword.tools.Spanny;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.store.action.TreasureClickListener;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.welfare.TreasureGoodsEntity;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.List;

public class TreasureGoodsDelegate
        extends LayoutAdapterDelegate<TreasureGoodsEntity, DisplayItem> {

    public TreasureGoodsDelegate(
            @NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_griditem_treasure_layout;
    }

    @Override
    protected void onBindItem(
            @NonNull final TreasureGoodsEntity goods, @NonNull SwordViewHolder holder) {
        holder.loadImage(R.id.sdv_treasure_item_icon, goods.icon);
        holder.setText(R.id.text_treasure_item_name, goods.title);
        TextView text_treasure_item_quantity = (TextView) holder
                .findView(R.id.text_treasure_item_quantity);
        ProgressBar progressbar_treasure_item_quantity = (ProgressBar) holder
                .findView(R.id.progressbar_treasure_item_quantity);
        TextView text_treasure_item_buy = (TextView) holder.findView(R.id.text_treasure_item_buy);
        // Spanny colours only its first segment, so current 37 and need 100 render as "37 / 100"
        // with just "37" in font_color_blue.
        text_treasure_item_quantity.setText(
                new Spanny(String.valueOf(goods.getCurrentQuantity()),
                        new ForegroundColorSpan(
                                ResourceUtil.getColor(R.color.font_color_blue))).append(" / ")
                        .append(String.valueOf(goods.need)));
        // Max is set before progress because ProgressBar clamps progress to the current max; with
        // need 100 and current 37 the bar fills 37 percent instead of being cut off by an older,
        // smaller max.
        progressbar_treasure_item_quantity.setMax(goods.need);
        progressbar_treasure_item_quantity.setProgress(goods.getCurrentQuantity());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsManager.getInstance()
                        .trackCoinTreasureList(context, goods.title);
                AppRouter.openTreasureDetail((Context) context, goods.id);
            }
        });
        showBuyDialog(text_treasure_item_buy, goods);
    }

    /**
     * Claims only TreasureGoodsEntity items, leaving PastTreasureListEntity rows to the other
     * delegate.
     */
    @Override
    protected boolean isForItem(@NonNull DisplayItem item, List<DisplayItem> items, int position) {
        return item instanceof TreasureGoodsEntity;
    }

    /**
     * Wraps the buy text view in a TreasureClickListener labelled 助币夺宝 and passes it this entity;
     * the listener is not stored here. The context must really be an AppCompatActivity, or the
     * cast throws ClassCastException on bind.
     */
    public void showBuyDialog(
            TextView text_treasure_item_buy, TreasureGoodsEntity treasureGoodsEntity) {
        TreasureClickListener clickListener = new TreasureClickListener(
                (AppCompatActivity) context, text_treasure_item_buy, "助币夺宝", context);
        clickListener.setTreasure(treasureGoodsEntity);
    }
}
