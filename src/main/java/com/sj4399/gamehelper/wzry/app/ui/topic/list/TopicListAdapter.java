/*
 * Adapts a list of TopicSummaryEntity to rows of the topic list layout, showing each topic's name,
 * a heat count and an icon.
 */
package com.sj4399.gamehelper.wzry.app.ui.topic.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.sj4399.android.sword.recyclerview.adapter.BaseRecyclerAdapter;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.topic.TopicSummaryEntity;

import java.util.List;

public class TopicListAdapter extends BaseRecyclerAdapter<TopicSummaryEntity, SwordViewHolder> {
    public TopicListAdapter(Context context, List<TopicSummaryEntity> dataList) {
        super(context, dataList);
    }

    @Override
    protected void bindItemData(SwordViewHolder viewHolder, TopicSummaryEntity model, int position) {
        // An empty name or icon leaves that view as it was instead of clearing it.
        if (!TextUtils.isEmpty(model.name)) {
            viewHolder.setText(R.id.topic_item_title_tv, model.name);
        }
        // This writes "0" back into the model itself, so the change stays in the adapter's list.
        if (TextUtils.isEmpty(model.num)) {
            model.num = "0";
        }
        // The label is joined with relatedNum, so "12" shows as "参与热度 12".
        viewHolder.setText(R.id.topic_item_join_tv, "参与热度 " + model.relatedNum);
        if (!TextUtils.isEmpty(model.icon)) {
            viewHolder.loadImage(R.id.topic_item_icon_view, model.icon);
        }
    }

    @Override
    public SwordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates through the base class's inflater with the parent for layout params, but does
        // not attach the row; the RecyclerView adds it itself.
        return new SwordViewHolder(inflater.inflate(
                R.layout.wzry_item_topic_list, parent, false));
    }
}
