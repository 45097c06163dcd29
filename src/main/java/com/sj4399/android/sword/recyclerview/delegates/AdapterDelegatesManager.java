package com.sj4399.android.sword.recyclerview.delegates;

import android.support.annotation.NonNull;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Holds the delegates of one adapter. Each delegate gets the view type of its index in the order
 * added; a row's view type is that of the first delegate that claims it.
 */
public class AdapterDelegatesManager<T> {

    private final SparseArrayCompat<AdapterDelegate<T>> delegates = new SparseArrayCompat<>();

    public AdapterDelegatesManager<T> addDelegate(@NonNull AdapterDelegate<T> delegate) {
        if (delegate == null) {
            throw new NullPointerException("AdapterDelegate is null");
        }
        delegates.put(delegates.size(), delegate);
        return this;
    }

    /**
     * @throws IllegalStateException when no delegate claims the row.
     */
    public int getItemViewType(@NonNull T items, int position) {
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.valueAt(i).isForViewType(items, position)) {
                return delegates.keyAt(i);
            }
        }
        throw new IllegalStateException("No AdapterDelegate added that matches position=" + position);
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegateFor(viewType).onCreateViewHolder(parent);
    }

    public void onBindViewHolder(@NonNull T items, int position, @NonNull RecyclerView.ViewHolder holder) {
        delegateFor(holder.getItemViewType()).onBindViewHolder(items, position, holder);
    }

    private AdapterDelegate<T> delegateFor(int viewType) {
        AdapterDelegate<T> delegate = delegates.get(viewType);
        if (delegate == null) {
            throw new IllegalStateException("No AdapterDelegate added for ViewType " + viewType);
        }
        return delegate;
    }
}
