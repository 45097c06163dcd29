/*
 * Fills each row of the income and expenses list layout from a FundNoticeEntity, setting its
 * title, a formatted date and its memo text.
 */
package com.sj4399.gamehelper.wzry.app.ui.fund.wuzetian.detailslist;

import android.content.Context;
import android.view.ViewGroup;

import com.sj4399.android.sword.recyclerview.adapter.BaseRecyclerAdapter;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.fund.FundNoticeEntity;
import com.sj4399.gamehelper.wzry.utils.TextFormatUtils;

import java.util.List;

public class DetailsListAdapter extends BaseRecyclerAdapter<FundNoticeEntity, SwordViewHolder> {

  public DetailsListAdapter(Context context, List<FundNoticeEntity> items) {
    super(context, items);
  }

  @Override protected void bindItemData(SwordViewHolder holder, FundNoticeEntity item, int position) {
    holder.setText(R.id.title_text, item.title);
    // item.date must be a decimal string: Long.parseLong throws NumberFormatException on null or
    // non-numeric text, which fails the bind.
    holder.setText(R.id.date_text, TextFormatUtils.formatDateTime(Long.parseLong(item.date)));
    holder.setText(R.id.coins_text, item.memo);
  }

  @Override public SwordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The row is inflated with attachToRoot false because the RecyclerView attaches it to the
    // parent itself.
    return new SwordViewHolder(
        inflater.inflate(R.layout.wzry_listitem_income_and_expenses_item, parent, false));
  }
}
