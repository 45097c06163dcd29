/*
 * Renders the section titles of the ranking list. isForItem claims rows that are
 * FundRankingListHeaderEntity instances. Binding goes through onBindViewHolder, which treats its
 * item argument as the whole list, picks the row at the position and fills the title text, hiding
 * the divider on the first row.
 */
package com.sj4399.gamehelper.wzry.app.ui.fund.ranking;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.LayoutAdapterDelegate;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.fund.FundRankingListHeaderEntity;

import java.util.List;

public class FundRankingHeaderDelegate extends LayoutAdapterDelegate {

    public FundRankingHeaderDelegate(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_item_fund_ranking_header;
    }

    protected boolean isHeaderItem(@NonNull DisplayItem item, List<DisplayItem> items, int position) {
        return item instanceof FundRankingListHeaderEntity;
    }

    protected void onBindHeader(@NonNull FundRankingListHeaderEntity headerEntity, @NonNull SwordViewHolder holder) {

    }

    @Override
    public void bindItems(@NonNull List items, int position, @NonNull RecyclerView.ViewHolder holder) {
        // Assumes the row at this position is a header; the class cast fails for any other row.
        bindHeader((FundRankingListHeaderEntity) items.get(position), position, (SwordViewHolder) holder);
    }

    @Override
    protected boolean isForItem(@NonNull Object item, List items, int viewType) {
        // The third argument is forwarded as isHeaderItem's position, but only the instance check
        // decides.
        return isHeaderItem((DisplayItem) item, items, viewType);
    }

    @Override
    protected void onBindItem(@NonNull Object item, @NonNull RecyclerView.ViewHolder holder) {
        onBindHeader((FundRankingListHeaderEntity) item, (SwordViewHolder) holder);
    }

    @Override
    public void onBindViewHolder(@NonNull Object item, int position, @NonNull RecyclerView.ViewHolder viewHolder) {
        // The item argument is cast to a List, so callers must pass the full item list, not a
        // single row.
        bindItems((List) item, position, viewHolder);
    }

    private void bindHeader(FundRankingListHeaderEntity headerEntity, int position, SwordViewHolder holder) {
        View divider = holder.findView(R.id.fund_ranking_head_divider);
        TextView titleTv = (TextView) holder.findView(R.id.fund_ranking_title_tv);

        // Row 0 is the "我的排名" header at the very top, so it needs no separating divider; the later
        // "总排名" header at row 2 shows one.
        if(0 == position){
            divider.setVisibility(View.GONE);
        }else {
            divider.setVisibility(View.VISIBLE);
        }

        titleTv.setText(headerEntity.mTitle);
    }

}
