/*
 * Binds one prize record row. It maps the numeric state to a status label and color, sets the
 * prize title, and shows the record date as relative time text.
 */
package com.sj4399.gamehelper.wzry.app.ui.fund.skinfund.record;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.LayoutAdapterDelegate;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.fund.PrizeRecordEntity;
import com.sj4399.gamehelper.wzry.utils.DateUtils;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.List;

public class PrizeRecordDelegate extends LayoutAdapterDelegate<PrizeRecordEntity, PrizeRecordEntity> {
  public PrizeRecordDelegate(Context context) {
    super(context);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.wzry_listitem_prize_record_layout;
  }

  @Override
  protected boolean isForItem(@NonNull PrizeRecordEntity item, List<PrizeRecordEntity> items, int position) {
    // The item is already typed PrizeRecordEntity, so this check is true for any non-null item,
    // and this delegate handles all rows of the adapter.
    return item instanceof PrizeRecordEntity;
  }

  @Override
  protected void onBindItem(@NonNull PrizeRecordEntity item, @NonNull SwordViewHolder viewHolder) {
    TextView stateText=(TextView)viewHolder.findView(R.id.prize_state_text);
    // State 1 means no QQ has been submitted (blue), 2 means issuing (blue), 3 means issued (dark)
    // and 4 means expired (dark). Any other value leaves the label text and color unchanged.
    if(item.state==1) {
      stateText.setText("未提交QQ");
      stateText.setTextColor(ResourceUtil.getColor(R.color.color_btn_blue));
    }
    else if(item.state==3) {
      stateText.setText("已发放");
      stateText.setTextColor(ResourceUtil.getColor(R.color.font_color_dark));
    }
    else if(item.state==2) {
      stateText.setText("发放中");
      stateText.setTextColor(ResourceUtil.getColor(R.color.color_btn_blue));
    }
    else if(item.state==4) {
      stateText.setText("已过期");
      stateText.setTextColor(ResourceUtil.getColor(R.color.font_color_dark));
    }

    viewHolder.setText(R.id.prize_name_text,item.title);
    viewHolder.setText(R.id.prize_date_text,DateUtils.formatRelativeTime(item.date));
  }
}
