/*
 * Holds one selected row index for a RecyclerView adapter. Setting it rebinds every row, so the
 * old selection and the new one both repaint.
 */
package com.sj4399.gamehelper.wzry.app.uicomm;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.android.sword.recyclerview.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * Adapter with one selected position; subclasses draw the selection in bindItemData.
 */
public abstract class BaseSingleSelectAdapter<T, VH extends RecyclerView.ViewHolder>
        extends BaseRecyclerAdapter<T, VH> {

    /**
     * -1 means no row is selected. Nothing here checks the value against the size of the data.
     */
    protected int selectedPosition = -1;

    public BaseSingleSelectAdapter(Context context, List<T> initData) {
        super(context, initData);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
