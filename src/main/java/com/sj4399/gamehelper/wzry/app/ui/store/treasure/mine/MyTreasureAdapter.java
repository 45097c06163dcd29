/*
 * Renders each TreasureItemEntity as a row with icon, title, a formatted count and a status label
 * whose text and look depend on status. Statuses 1, 3 and 5 share one won look through
 * setWinStatus and reveal a second label with the detail. Status 2, status 4 and any other value
 * show plain coloured text on a transparent background with the second label hidden.
 */
package com.sj4399.gamehelper.wzry.app.ui.store.treasure.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj4399.android.sword.recyclerview.adapter.BaseRecyclerAdapter;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.welfare.TreasureItemEntity;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

public class MyTreasureAdapter
        extends BaseRecyclerAdapter<TreasureItemEntity, SwordViewHolder> {

    public MyTreasureAdapter(Context context) {
        // The second argument is null; the activity supplies rows later through setItems and
        // addItems.
        super(context, null);
    }

    @Override
    protected void bindItemData(
            SwordViewHolder holder, TreasureItemEntity data, int position) {
        holder.loadImage(R.id.sdv_item_mytreasure_icon, data.icon);
        holder.setText(R.id.text_item_mytreasure_name, data.title);
        holder.setText(R.id.text_item_mytreasure_number,
                ResourceUtil.getFormattedString(R.string.treasure_number_format, data.nums));
        TextView text_item_mytreasure_status = (TextView) holder
                .findView(R.id.text_item_mytreasure_status);
        TextView text_item_mytreasure_status2 = (TextView) holder
                .findView(R.id.text_item_mytreasure_status2);
        // Reset on every bind because holders are reused; only the won statuses turn it back on,
        // inside setWinStatus.
        text_item_mytreasure_status2.setVisibility(View.GONE);
        // For example, status 3 shows 已中奖 on an orange background with 信息不完整 below it, and status
        // 2 shows only 未中奖 in dark text. Status 0 or any unlisted value falls to 待揭晓 in blue. Each
        // branch sets background, text and colour, so no style carries over from a reused row.
        switch (data.status) {
            case 1:
                text_item_mytreasure_status2.setText("发放中");
                setWinStatus(text_item_mytreasure_status, text_item_mytreasure_status2);
                break;
            case 2:
                text_item_mytreasure_status
                        .setBackgroundResource(R.color.transparent);
                text_item_mytreasure_status.setText("未中奖");
                text_item_mytreasure_status
                        .setTextColor(
                                ResourceUtil.getColor(R.color.font_color_dark));
                break;
            case 3:
                text_item_mytreasure_status2.setText("信息不完整");
                setWinStatus(text_item_mytreasure_status, text_item_mytreasure_status2);
                break;
            case 4:
                text_item_mytreasure_status
                        .setBackgroundResource(R.color.transparent);
                text_item_mytreasure_status.setText("已过期");
                text_item_mytreasure_status.setTextColor(
                        ResourceUtil.getColor(R.color.font_color_yellow));
                break;
            case 5:
                text_item_mytreasure_status2.setText("已发放");
                setWinStatus(text_item_mytreasure_status, text_item_mytreasure_status2);
                break;
            default:
                text_item_mytreasure_status
                        .setBackgroundResource(R.color.transparent);
                text_item_mytreasure_status.setText("待揭晓");
                text_item_mytreasure_status.setTextColor(
                        ResourceUtil.getColor(R.color.font_color_blue));
                break;
        }
    }

    /**
     * Gives the main label the won text, an orange background and white text, then shows the
     * second label; each caller sets that second label's text first.
     */
    private void setWinStatus(
            TextView text_item_mytreasure_status, TextView text_item_mytreasure_status2) {
        text_item_mytreasure_status.setText("已中奖");
        text_item_mytreasure_status
                .setBackgroundResource(R.drawable.btn_orange_corner4_normal);
        text_item_mytreasure_status
                .setTextColor(ResourceUtil.getColor(R.color.font_color_white));
        text_item_mytreasure_status2.setVisibility(View.VISIBLE);
    }

    @Override
    public SwordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SwordViewHolder(
                inflater.inflate(R.layout.wzry_listitem_my_treasure_layout, parent, false));
    }

}
