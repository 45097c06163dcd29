/*
 * Shows a list of topics inside the hosting activity. It starts loading through TopicListPresenter
 * as soon as its view is created and renders the pages with TopicListAdapter. The host type sets
 * the header. Inside TopicCreateActivity the create tips image stays and a tap opens the dynamic
 * editor with the topic name. In any other host the image is hidden and a tap opens the topic
 * detail page. When the host reports that it was opened from the editor, a tap hands the topic
 * name back as the edit result instead.
 */
package com.sj4399.gamehelper.wzry.app.ui.topic.list;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.recyclerview.listeners.OnItemClickListener;
import com.sj4399.android.sword.tools.DimenUtils;
import com.sj4399.android.sword.uiframework.mvp.BaseRefreshRecyclerFragment;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.app.ui.topic.create.TopicCreateActivity;
import com.sj4399.gamehelper.wzry.data.model.topic.TopicSummaryEntity;

import java.util.List;

public class TopicListFragment extends BaseRefreshRecyclerFragment<TopicListPresenter> implements TopicListContact.IView {

    @BindView(R.id.topic_list_create_tips_img)
    ImageView mCreateTipsImg;
    @BindView(R.id.topic_list_hot_tips)
    TextView mTipsTv;

    private TopicListAdapter mAdapter;

    public static TopicListFragment newInstance() {
        return new TopicListFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads at once rather than waiting for a lazy trigger, so presenter must already be set
        // by this point or refresh throws NullPointerException.
        onLazyLoadData();
        // Pull-to-refresh is switched off, so reloads come only from code and never from a swipe
        // gesture.
        mRefreshLayout.setEnabled(false);
        TextPaint tp = mTipsTv.getPaint();

        if (mContext instanceof TopicCreateActivity) {
            tp.setFakeBoldText(false);
            mTipsTv.setText("点击参与话题");
        } else {
            mCreateTipsImg.setVisibility(View.GONE);
            tp.setFakeBoldText(true);
            mTipsTv.setText("热门话题");
            // Outside TopicCreateActivity the list gets 54dp of bottom padding, converted to
            // pixels for the current screen density.
            mRecyclerView.setPadding(0, 0, 0, DimenUtils.dip2px(mContext, 54));
        }

        // Needs mAdapter to exist already; getContentAdapter creates it on its first call.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                TopicSummaryEntity topicItem = (TopicSummaryEntity) item;
                // The host is cast to TopicListActivity on every tap, so this fragment must live
                // in that activity or a subclass of it, or the tap throws ClassCastException.
                if (((TopicListActivity) mContext).getIsFromEdit()) {
                    AnalyticsManager.getInstance().trackDynamicEditMessageButton(mContext, "参与话题列表");
                    ((TopicListActivity) mContext).setEditResult(topicItem.name);
                } else {
                    if (mContext instanceof TopicCreateActivity) {
                        AnalyticsManager.getInstance().trackTopicCreatePage(mContext, "点击参与话题列表");
                        AppRouter.openDynamicEditWithTopic((Activity) mContext, topicItem.name, true);
                    } else {
                        AnalyticsManager.getInstance().trackTopicMorePage(mContext, "点击热门话题");
                        AppRouter.openTopicDetail((Activity) mContext, topicItem.id);
                    }
                }
            }
        });

    }

    @Override
    public void showNewListData(List<TopicSummaryEntity> data) {
        mAdapter.setItems(data);
    }

    @Override
    public void showMoreData(List<TopicSummaryEntity> data) {
        mAdapter.addItems(data);
    }

    @Override
    protected TopicListPresenter createPresenter() {
        // Repeated calls return the same presenter; a new one is created only while the field is
        // still null.
        if (null == presenter) {
            presenter = new TopicListPresenter();
        }
        return presenter;
    }

    @Override
    protected void onLazyLoadData() {
        presenter.refresh();
    }

    @Override
    protected RecyclerView.Adapter getContentAdapter() {
        // Created with no items; showNewListData replaces its contents and showMoreData appends to
        // them.
        if (null == mAdapter) {
            mAdapter = new TopicListAdapter(mContext, null);
        }
        return mAdapter;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_fragment_topic_list;
    }

    @Override
    public void checkKeyWordSuccess(String keyword) {

    }

}
