/*
 * Abstract RecyclerView adapter that keeps its own copy of the item list and hands each bound row
 * to the subclass's bindItemData. After binding, it attaches any click and long-click callbacks,
 * which report the row view, the item and the position. Every add or set call changes that copy
 * and then redraws all rows with notifyDataSetChanged.
 */
package com.sj4399.android.sword.recyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.sj4399.android.sword.recyclerview.listeners.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends
        RecyclerView.Adapter<VH> {
    protected LayoutInflater inflater;
    protected Context mContext;
    protected List<T> mItemDatas;
    protected OnItemClickListener<T> mItemClickListener;
    protected OnItemClickListener<T> mItemLongClickListener;

    public BaseRecyclerAdapter(Context ctx, List<T> itemDatas) {
        this.mContext = ctx;
        inflater = LayoutInflater.from(ctx);
        // The list is copied, so later changes to the caller's list don't reach the adapter; null
        // gives an empty list, so mItemDatas is never null afterwards.
        mItemDatas = itemDatas != null ? new ArrayList<T>(itemDatas) : new ArrayList<T>();
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        final T item = getItem(position);
        bindItemData(holder, item, position);
        // Click wiring runs on every bind, so a listener set after a row was bound takes effect
        // only when that row is bound again.
        onBindItemClick(holder, item, position);
    }

    /**
     * bind item clicklistener
     */
    protected void onBindItemClick(final VH holder, final T item, final int position) {
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // item and position are the values captured when the row was bound, not looked
                    // up at click time.
                    mItemClickListener.onItemClick(holder.itemView, item, position);
                }
            });
        }

        if (mItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mItemLongClickListener.onItemClick(holder.itemView, item, position);
                    // Returning false leaves the long press unconsumed, so ordinary click handling
                    // may still follow.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mItemDatas == null ? 0 : mItemDatas.size();
    }

    /**
     * bind data
     */
    protected abstract void bindItemData(VH holder, T itemData, final int position);

    public T getItem(int position) {
        // Negative positions are clamped, so -1 reads the first item; on an empty list get(0)
        // still throws IndexOutOfBoundsException.
        position = Math.max(0, position);
        return mItemDatas.get(position);
    }

    /**
     * 添加Item
     */
    public void addItem(T t) {
        if (t != null) {
            mItemDatas.add(t);
            notifyDataSetChanged();
        }
    }

    /**
     * 添加List
     */
    public void addItems(List<T> t) {
        if (t != null) {
            mItemDatas.addAll(t);
            notifyDataSetChanged();
        }
    }

    /**
     * 设置新的List
     */
    public void setItems(List<T> t) {
        // The list is cleared first, so a null argument empties the adapter instead of keeping the
        // old rows.
        mItemDatas.clear();
        if (t != null) {
            mItemDatas.addAll(t);
        }
        notifyDataSetChanged();
    }

    /**
     * 获取数据源
     */
    public List<T> getDataSource() {
        // This returns the internal list itself, and edits made through it trigger no notify call.
        return mItemDatas;
    }

    /**
     * set item click listener
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * set item long click listener
     */
    public void setOnItemLongClickListener(OnItemClickListener itemLongClickListener) {
        mItemLongClickListener = itemLongClickListener;
    }


}
