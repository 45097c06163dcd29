/*
 * Controls a header that shows up to three topic names plus a link to the full topic list.
 * initView wires exactly three slots and the "more" link, then attaches the header to the parent
 * once. setTopics replaces the stored list and redraws the names, and hideTopics collapses the
 * header. The slot click handlers read topicList when tapped, so they always follow the latest
 * setTopics call.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.header;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.app.ui.topic.list.TopicListActivity;
import com.sj4399.gamehelper.wzry.app.widget.base.BaseWidget;
import com.sj4399.gamehelper.wzry.data.model.topic.TopicEntity;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.subjects.PublishSubject;

// 动态页面 话题头部
public class DynamicTopicHeaderView extends BaseWidget {
    private RelativeLayout rootLayout;
    private TextView[] topicViews;
    private TextView moreTopicText;
    private List<TopicEntity> topicList = new ArrayList<>();

    public DynamicTopicHeaderView(ViewGroup parentView, PublishSubject<RxLifeCycleEvent> lifeCycleEventSubject) {
        super(parentView);
        lifeCycleSubject = lifeCycleEventSubject;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected int getLayoutId() {
        return R.layout.wzry_dynamic_topic_header_layout;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void initView(View view) {
        // The array is fixed at three slots, so any topics past the third are stored but never
        // shown.
        topicViews = new TextView[3];
        rootLayout = ButterKnife.findById(view, R.id.rlayout_root);
        topicViews[0] = ButterKnife.findById(view, R.id.text_topic1);
        topicViews[1] = ButterKnife.findById(view, R.id.text_topic2);
        topicViews[2] = ButterKnife.findById(view, R.id.text_topic3);
        moreTopicText = ButterKnife.findById(view, R.id.text_topic_more);
        bindTopicClicks();

        // 添加该头部到列表
        addHeaderToContainer();
    }

    private void bindTopicClicks() {
        for (int i = 0; i < topicViews.length; i++) {
            // The loop index is copied into a final local so each anonymous listener keeps its own
            // slot number. The bounds check runs at click time, so tapping an empty slot does
            // nothing.
            final int index = i;
            RxViewUtil.throttleClicks(topicViews[i], new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    // 该位置没有话题数据时不跳转
                    if (index < topicList.size()) {
                        AppRouter.openTopicDetail((Activity) getContext(), topicList.get(index).id);
                    }
                }
            });
        }
        RxViewUtil.throttleClicks(moreTopicText, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                AppRouter.openActivity((Activity) getContext(), TopicListActivity.class);
            }
        });
    }

    /**
     * 添加头部到容器
     */
    private void addHeaderToContainer() {
        if (parentView.indexOfChild(contentView) == -1) {
            parentView.addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void bindData(Object data) {

    }

    /**
     * The list is cleared first, so each call replaces the topics rather than appending to them. A
     * null argument leaves every slot blank. Setting the root to VISIBLE undoes an earlier
     * hideTopics.
     */
    public void setTopics(List<TopicEntity> topics) {
        topicList.clear();
        rootLayout.setVisibility(View.VISIBLE);
        if (topics != null) {
            topicList.addAll(topics);
        }
        refreshTopicNames();
    }

    private void refreshTopicNames() {
        for (int i = 0; i < topicViews.length; i++) {
            if (i >= topicList.size()) {
                topicViews[i].setText("");
                continue;
            }
            String topicName = topicList.get(i).name;
            // '#' characters are removed from the displayed name, so "#abc#" shows as "abc"; the
            // stored entity is not changed.
            topicName = topicName.replace("#", "").replace("#", "");
            topicViews[i].setText(topicName);
        }
    }

    /**
     * GONE removes the header's space from the layout; the next setTopics makes it visible again.
     */
    public void hideTopics() {
        rootLayout.setVisibility(View.GONE);
    }

}
