/*
 * Renders one coin entry per row: it inflates the item layout, then fills in the title, the
 * formatted time and the coin amount. The coin text is chosen by the type flag given at
 * construction. isForItem accepts every item, so this delegate handles all rows of its adapter,
 * and onCreateViewHolder simply forwards to inflateViewHolder.
 */
package com.sj4399.gamehelper.wzry.app.ui.userbill.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.ListAdapterDelegate;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.userbill.CoinEntity;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.TextFormatUtils;

import java.util.List;

public class IncomeExpensesDelegate extends ListAdapterDelegate<CoinEntity, CoinEntity, SwordViewHolder> {
    private LayoutInflater inflater;
    /**
     * 0 selects the income string and 1 the expenses string; any other value leaves the coin text
     * untouched, whatever the layout or a recycled row already shows.
     */
    private int type;

    public IncomeExpensesDelegate(Context context, int flag) {
        this.type = flag;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected boolean isForItem(@NonNull CoinEntity item, List<CoinEntity> items, int position) {
        // Accepts every item, so no other delegate is consulted for any position.
        return true;
    }

    @NonNull
    public SwordViewHolder inflateViewHolder(@NonNull ViewGroup parent) {
        return new SwordViewHolder(inflater.inflate(R.layout.wzry_listitem_income_and_expenses_item, parent, false));
    }

    @Override
    protected void onBindItem(@NonNull CoinEntity item, @NonNull SwordViewHolder holder) {
        holder.setText(R.id.title_text, item.title);
        // item.time is parsed as a long, so a null or non-numeric value throws
        // NumberFormatException while the row binds.
        holder.setText(R.id.date_text, TextFormatUtils.formatDateTime(Long.parseLong(item.time)));
        if (type == 0) {
            holder.setText(R.id.coins_text, ResourceUtil.getFormattedString(R.string.income_coin, item.coin));
        } else if (type == 1) {
            holder.setText(R.id.coins_text, ResourceUtil.getFormattedString(R.string.expenses_coin, item.coin));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return inflateViewHolder(parent);
    }
}
