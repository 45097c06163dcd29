/*
 * A list delegate whose holders are SwordViewHolder instances inflated from the layout resource
 * that getLayoutId returns. Subclasses supply the layout id, plus the matching and binding logic
 * inherited from ListAdapterDelegate.
 */
package com.sj4399.android.sword.recyclerview.delegates;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;

public abstract class LayoutAdapterDelegate<I extends T, T> extends ListAdapterDelegate<I,T, SwordViewHolder> {

    protected Context context;
    private LayoutInflater inflater;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return createViewHolder(parent);
    }

    public LayoutAdapterDelegate(Context context){
        this.context = context;
        // The inflater is built once from the given context and reused for every holder this
        // delegate creates.
        inflater = LayoutInflater.from(this.context);
    }

    // Subclasses without a layout id are expected to override this method.
    @NonNull
    public SwordViewHolder createViewHolder(@NonNull ViewGroup parent) {
        if (getLayoutId() != 0) {
            // attachToRoot is false because RecyclerView attaches the item view itself; passing
            // the parent still gives the root its layout params.
            View itemView = inflater.inflate(getLayoutId(), parent, false);
            return new SwordViewHolder(itemView);
        } else {
            return createViewHolder(parent);
        }
    }

    protected abstract int getLayoutId();
}
