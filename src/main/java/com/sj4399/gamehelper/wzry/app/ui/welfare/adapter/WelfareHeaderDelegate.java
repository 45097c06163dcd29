/*
 * Renders HeaderItemEntity rows as one text view that shows the header title, with the header icon
 * drawn to its left. The icon is resolved through ResourceUtil.getDrawable, unlike the image
 * fields that the other delegates load with FrescoHelper.
 */
package com.sj4399.gamehelper.wzry.app.ui.welfare.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.LayoutAdapterDelegate;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.HeaderItemEntity;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.List;

public class WelfareHeaderDelegate extends LayoutAdapterDelegate<DisplayItem, DisplayItem> {

    public WelfareHeaderDelegate(Context context) {
        super(context);
    }

    @Override
    protected boolean isForItem(@NonNull DisplayItem dataItem, List<DisplayItem> itemList, int position) {
        return dataItem instanceof HeaderItemEntity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_listitem_welfare_center_header;
    }

    @Override
    protected void onBindItem(@NonNull DisplayItem displayItem, @NonNull SwordViewHolder viewHolder) {
        HeaderItemEntity header = (HeaderItemEntity) displayItem;
        TextView tvTitle = (TextView) viewHolder.findView(R.id.text_listitem_welfare_header);
        tvTitle.setText(header.title);
        // The drawable goes into the left slot at its intrinsic bounds. The top, right and bottom
        // slots are set to null, which clears any drawable a recycled holder had there.
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawable(header.icon), null, null, null);
    }
}
