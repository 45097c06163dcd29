/*
 * Adapter whose item views are created and bound by an AdapterDelegatesManager, which picks a
 * delegate per position from the whole item list. This class only routes the RecyclerView
 * callbacks to the manager and adds an item click listener after each bind.
 */
package com.sj4399.android.sword.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sj4399.android.sword.recyclerview.adapter.BaseRecyclerAdapter;
import com.sj4399.android.sword.recyclerview.delegates.AdapterDelegatesManager;

import java.util.List;

/**
 * 基于抽象委托类的RecyclerView泛型适配器
 */
public class BaseListDelegationAdapter<T> extends BaseRecyclerAdapter<T, RecyclerView.ViewHolder> {

    // 管理拉进来的其他adapter
    protected AdapterDelegatesManager<List<T>> delegatesManager;


    /**
     * The manager starts empty, so delegates are registered on delegatesManager by the caller or a
     * subclass before items are shown.
     */
    public BaseListDelegationAdapter(Context context, List<T> items) {
        super(context, items);
        delegatesManager = new AdapterDelegatesManager<>();
    }

    public BaseListDelegationAdapter(Context context) {
        this(context, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The delegate fills the holder from mItemDatas, which is why bindItemData stays empty;
        // the click listener is attached afterwards using the item from getItem.
        delegatesManager.onBindViewHolder(mItemDatas, position, holder);
        onBindItemClick(holder, getItem(position), position);
    }

    @Override
    protected void bindItemData(RecyclerView.ViewHolder holder, T t, int position) {
        // 用基于抽象的委托代理类AdapterDelegatesManager.onBindViewHolder() 填充数据
    }


    @Override
    protected void onBindItemClick(RecyclerView.ViewHolder holder, T t, int position) {
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // t and position are the values captured at this bind, so the click reports
                    // the item and position the row was last bound with.
                    mItemClickListener.onItemClick(holder.itemView, t, position);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type returned here is the one RecyclerView passes back to onCreateViewHolder, so
        // both lookups go through the same manager.
        return delegatesManager.getItemViewType(mItemDatas, position);
    }
}
