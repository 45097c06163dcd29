/*
 * Supplies one square text cell for each exchange option to the activity's four-column grid, using
 * the entry's title as the label.
 */
package com.sj4399.gamehelper.wzry.app.ui.fund.wuzetian.exchangecoins;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj4399.android.sword.recyclerview.SimpleBaseAdapter;
import com.sj4399.android.sword.tools.DimenUtils;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.fund.FundWuzetianQcoinsListItemEntity;

import java.util.List;

public class QCoinsExchangeItemAdapter extends SimpleBaseAdapter<FundWuzetianQcoinsListItemEntity> {

    public QCoinsExchangeItemAdapter(Context context, List<FundWuzetianQcoinsListItemEntity> data) {
        super(context, data);
    }

    @Override
    public int getItemResource() {
        return R.layout.wzry_griditem_fund_exchange_q_coins;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        TextView textView = (TextView) holder.findView(R.id.exchange_q_coins_item_tv);
        // Sets the matching coin-unit text in the title to 13sp and leaves the rest at the
        // layout's size.
        textView.setText(StringUtils.setTextSizes(data.get(position).title, new String[]{"Q币"}, new int[]{DimenUtils.sp2px(mContext, 13)}));

        // square cells: screen width minus spacing, split across four columns
        int itemWidth = (DimenUtils.getScreenWidth(mContext) - DimenUtils.dip2px(mContext, 22)*3 - DimenUtils.dip2px(mContext, 18)*2 ) / 4;
        // For example, a 1080px screen at density 3 gives (1080 - 66*3 - 54*2) / 4 = 774 / 4 =
        // 193px after integer division.
        textView.setWidth(itemWidth);
        textView.setHeight(itemWidth);
        return convertView;
    }
}
