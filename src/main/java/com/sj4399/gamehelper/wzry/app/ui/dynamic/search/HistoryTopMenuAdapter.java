/*
 * Adapter for the search history list: each row shows one keyword and a delete icon. Delete clicks
 * are throttled and passed to the listener set through setOnDeleteItemClickListener, with the row
 * position.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.search;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sj4399.android.sword.recyclerview.adapter.BaseRecyclerAdapter;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import java.util.List;

import rx.functions.Action1;

public class HistoryTopMenuAdapter extends BaseRecyclerAdapter<String, SwordViewHolder>{

    private OnDeleteItemClick mDeleteItemClick;

    public HistoryTopMenuAdapter(Context context, List<String> items) {
        super(context, items);
    }

    @Override
    protected void bindItemData(SwordViewHolder holder, String item, final int position) {
        holder.setText(R.id.text_item_history_keyword, item);
        ImageView deleteItem = ((ImageView) holder.findView(R.id.image_item_history_delete));
        // The listener is called without a null check, so it must be set before rows can be
        // tapped.
        RxViewUtil.throttleClicks(deleteItem, new Action1() {
            @Override
            public void call(Object o) {
                // Reports the position captured when the row was bound, not one read at click
                // time.
                mDeleteItemClick.onDeleteItemClick(position);
            }
        });
    }

    @Override
    public SwordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is inflated from wzry_menu_history_item without attaching it to the parent.
        return new SwordViewHolder(inflater.inflate(R.layout.wzry_menu_history_item, parent, false));
    }

    public interface OnDeleteItemClick{
        void onDeleteItemClick(int positon);
    }

    public void setOnDeleteItemClickListener(OnDeleteItemClick onDeleteItemClick){
        this.mDeleteItemClick = onDeleteItemClick;
    }
}
