package com.sj4399.android.sword.recyclerview.delegates;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import java.util.List;

public abstract class ListAdapterDelegate<I extends T,T,VH extends RecyclerView.ViewHolder> implements AdapterDelegate{

    protected abstract boolean isForItem(@NonNull T item, List<T> items, int position);

    @Override
    public boolean isForViewType(@NonNull Object items, int position) {
        return isForPosition((List<T>)items, position);
    }

    @Override
    public void onBindViewHolder(@NonNull Object items, int position, @NonNull RecyclerView.ViewHolder holder) {
        bindItems((List<T>)items, position, holder);
    }

    public final boolean isForPosition(@NonNull List<T> items, int position){
        // position must lie in 0..size-1, or List.get throws.
        return isForItem(items.get(position), items, position);
    }

    @SuppressWarnings("unchecked")
    public void bindItems(@NonNull List<T> items, int position, @NonNull RecyclerView.ViewHolder holder){
        // These casts are unchecked, so an element or holder of the wrong type surfaces here as a
        // ClassCastException at bind time.
        onBindItem((I)items.get(position), (VH)holder);
    }

    protected abstract void onBindItem(@NonNull I item, @NonNull VH holder);




}
