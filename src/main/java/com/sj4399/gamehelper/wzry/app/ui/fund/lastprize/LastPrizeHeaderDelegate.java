/*
 * Supplies the fixed header row that sits between the top card and the winner rows in the
 * previous-prize list. It claims every EmptyItemEntity and inflates one fixed layout.
 */
package com.sj4399.gamehelper.wzry.app.ui.fund.lastprize;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.LayoutAdapterDelegate;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.EmptyItemEntity;

import java.util.List;

public class LastPrizeHeaderDelegate extends
        LayoutAdapterDelegate<EmptyItemEntity, DisplayItem> {

    public LastPrizeHeaderDelegate(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_item_fund_last_prize_header;
    }

    @Override
    protected boolean isForItem(@NonNull DisplayItem entity, List<DisplayItem> items, int position) {
        return entity instanceof EmptyItemEntity;
    }

    /**
     * Left empty: nothing is set at bind time, so the row shows only what its layout defines.
     */
    @Override
    protected void onBindItem(@NonNull EmptyItemEntity entity, @NonNull SwordViewHolder holder) {

    }

}
