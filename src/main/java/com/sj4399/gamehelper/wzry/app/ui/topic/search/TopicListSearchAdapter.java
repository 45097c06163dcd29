/*
 * Shows topic search results. Each topic name is drawn with the current keyword highlighted in the
 * blue font color, and a line below shows the participation count.
 */
package com.sj4399.gamehelper.wzry.app.ui.topic.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj4399.android.sword.recyclerview.adapter.BaseRecyclerAdapter;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.topic.TopicSummaryEntity;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.List;

public class TopicListSearchAdapter extends BaseRecyclerAdapter<TopicSummaryEntity, SwordViewHolder> {

    private String mKeyWord = "";

    public TopicListSearchAdapter(Context mContext, List<TopicSummaryEntity> mData) {
        super(mContext, mData);
    }

    public void setKeyWord(String keyWord) {
        // Affects only rows bound after this call; rows already bound keep their old highlighting
        // until they are bound again.
        mKeyWord = keyWord;
    }

    @Override
    protected void bindItemData(SwordViewHolder holder, TopicSummaryEntity item, int position) {
        TextView tv = ((TextView) (holder.findView(R.id.topic_item_search_title_tv)));
        // If the name is empty, the text is not set, so a recycled row keeps the text it showed
        // before.
        if (!TextUtils.isEmpty(item.name)) {
            tv.setText(StringUtils.highlightMatches(ResourceUtil.getColor(R.color.font_color_blue), item.name, mKeyWord));
        }
        // Writes "0" into the entity's num field when it is empty; the count that is shown comes
        // from relatedNum, not num.
        if (TextUtils.isEmpty(item.num)) {
            item.num = "0";
        }
        holder.setText(R.id.topic_item_search_join_tv, "参与热度 " + item.relatedNum);
    }

    @Override
    public SwordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SwordViewHolder(inflater.inflate(R.layout.wzry_item_topic_search_list, parent, false));
    }
}
