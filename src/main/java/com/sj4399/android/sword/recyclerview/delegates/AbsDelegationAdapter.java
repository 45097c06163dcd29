/*
 * A RecyclerView adapter that keeps one item collection and passes each per-position decision to
 * an AdapterDelegatesManager: the view type for a position, holder creation for that type, and
 * binding. setItems stores the items as given, and they are handed unchanged to the manager on
 * every type and bind call. Subclasses still provide getItemCount, which RecyclerView.Adapter
 * leaves abstract.
 */
package com.sj4399.android.sword.recyclerview.delegates;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class AbsDelegationAdapter<T> extends RecyclerView.Adapter {

    protected AdapterDelegatesManager<T> delegatesManager;
    /**
     * Read on every bind and view-type query, and stays null until setItems is called.
     */
    protected T items;

    public AbsDelegationAdapter() {
        this(new AdapterDelegatesManager<T>());
    }

    /**
     * @throws NullPointerException if the given {@link AdapterDelegatesManager} is null.
     */
    public AbsDelegationAdapter(@NonNull AdapterDelegatesManager<T> delegatesManager){
        // Rejecting null here lets every later callback use the manager without checking it.
        if(delegatesManager == null){
            throw new NullPointerException("AdapterDelegatesManager is null");
        }
        this.delegatesManager = delegatesManager;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        delegatesManager.onBindViewHolder(items, position, holder);
    }

    @Override
    public int getItemViewType(int position) {
        return delegatesManager.getItemViewType(items, position);
    }

    public T getItems(){
        return items;
    }

    public void setItems(T items){
        this.items = items;
    }



}
