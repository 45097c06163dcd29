/*
 * Fills the topic head row of a list adapter: it claims every item that is a
 * TopicDetailHeadEntity, inflates the head layout with the stored context, and binds the icon,
 * title, a combined author and heat line, and an optional description. The description's padding
 * is set in a runnable posted to the view, because its line count is only known after the TextView
 * has been laid out.
 */
package com.sj4399.gamehelper.wzry.app.ui.topic.detail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.ListAdapterDelegate;
import com.sj4399.android.sword.tools.DimenUtils;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.topic.TopicDetailHeadEntity;

import java.util.List;

public class TopicDetailHeadDelegate extends
        ListAdapterDelegate<TopicDetailHeadEntity, DisplayItem, SwordViewHolder> {

    /**
     * Used both to inflate rows and to convert the description padding to pixels; held for the
     * delegate's whole lifetime.
     */
    private Context context;
    public TopicDetailHeadDelegate(Context context) {
        this.context = context;
    }

    @Override
    protected boolean isForItem(@NonNull DisplayItem item, List<DisplayItem> items,
                                  int position) {
        return item instanceof TopicDetailHeadEntity;
    }

    @NonNull
    @Override
    public SwordViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new SwordViewHolder(LayoutInflater.from(context).inflate(R.layout.wzry_listitem_topic_head_layout, parent, false));
    }

    @Override
    protected void onBindItem(@NonNull TopicDetailHeadEntity entity,
                            @NonNull SwordViewHolder holder) {

        // An empty icon or title leaves that view untouched instead of clearing it.
        if (!TextUtils.isEmpty(entity.mIcon)) {
            holder.loadImage(R.id.topic_head_icon, entity.mIcon);
        }

        // title
        if (!TextUtils.isEmpty(entity.mTitle)) {
            holder.setText(R.id.topic_title_tv, entity.mTitle);
        }

        // 创建者
        StringBuilder stringBuilder = new StringBuilder();
        // Example: author "abc" with an empty mRelatedNum gives "创建者: abc    参与热度 0"; an empty
        // author still keeps the label, and the four spaces separate the two parts.
        stringBuilder.append("创建者: ");
        if (!TextUtils.isEmpty(entity.mAuthor)) {
            stringBuilder.append(entity.mAuthor);
        }
        stringBuilder.append("    ");
        stringBuilder.append("参与热度 ");
        if (!TextUtils.isEmpty(entity.mRelatedNum)) {
            stringBuilder.append(entity.mRelatedNum);
        } else {
            stringBuilder.append("0");
        }
        holder.setText(R.id.topic_author_tv, stringBuilder.toString());

        // 描述
        final TextView descView = (TextView) holder.findView(R.id.topic_des_tv);
        final ImageView desBackView = (ImageView) holder.findView(R.id.topic_des_back_img);
        if (!TextUtils.isEmpty(entity.mDes)) {
            descView.setVisibility(View.VISIBLE);
            desBackView.setVisibility(View.VISIBLE);
            descView.setText(entity.mDes);

            // getLineCount returns 0 before the TextView is laid out, so the check waits until the
            // view has run its layout with the new text.
            descView.post(new Runnable() {
                @Override
                public void run() {
                    int lineCount = descView.getLineCount();
                    // Only descriptions of two or more lines get 13 dp of padding on the left,
                    // right and bottom, with top set to 0; single-line descriptions keep their
                    // existing padding.
                    if (lineCount > 1) {
                        int padding = DimenUtils.dip2px(context, 13.0f);
                        descView.setPadding(padding, 0, padding, padding);
                    }
                }
            });
        } else {
            descView.setVisibility(View.GONE);
            desBackView.setVisibility(View.GONE);
        }
    }
}
