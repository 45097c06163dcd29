/*
 * Search screen for topics. The host activity passes in each typed keyword through
 * setCreateTopicText. That method limits how often searches run, sends the keyword to the
 * presenter and adapter, and updates the create-topic row. Tapping a result follows the same
 * host-dependent routing as the plain topic list. Tapping the create row checks the keyword's
 * format and length, asks for login if needed, and then has the server check it. When the check
 * succeeds, checkKeyWordSuccess passes "#keyword#" either back to the editor or to a newly opened
 * one.
 */
package com.sj4399.gamehelper.wzry.app.ui.topic.search;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.recyclerview.listeners.OnItemClickListener;
import com.sj4399.android.sword.tools.HandlerUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.mvp.BaseRefreshRecyclerFragment;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.app.ui.topic.create.TopicCreateActivity;
import com.sj4399.gamehelper.wzry.app.ui.topic.list.TopicListActivity;
import com.sj4399.gamehelper.wzry.app.ui.topic.list.TopicListContact;
import com.sj4399.gamehelper.wzry.data.model.topic.TopicSummaryEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;
import com.sj4399.gamehelper.wzry.utils.ValidateUtil;

import java.util.List;

import rx.functions.Action1;

public class TopicListSearchFragment extends BaseRefreshRecyclerFragment<TopicListSearchPresenter> implements TopicListContact.IView {

    @BindView(R.id.topic_search_tips_tv)
    TextView mTipsTv;
    @BindView(R.id.topic_search_create_tv)
    TextView mCreateTopicTipsTv;
    @BindView(R.id.topic_search_create_rl)
    RelativeLayout mCreateTopicItem;

    private TopicListSearchAdapter mAdapter;
    /**
     * Tag placed on the create row so other code can find or recognise it.
     */
    public String mCreateItemTag = "itemtag";
    /**
     * True while no search has started in the current 500ms window; setCreateTopicText clears it
     * and searchRunnable sets it again.
     */
    private boolean isCanDoSearch = true;
    /**
     * Holds only the newest keyword that arrived during a locked window; older ones are
     * overwritten and never searched.
     */
    private String mPendingKeyWord;

    public static TopicListSearchFragment newInstance() {
        return new TopicListSearchFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefreshLayout.setEnabled(false);
        if (mContext instanceof TopicCreateActivity) {
            mTipsTv.setText("点击参与话题");
        } else {
            mTipsTv.setText("点击查看话题");
        }
        // Clicks on the create row are throttled through RxViewUtil, so a quick double tap does
        // not start two server checks.
        mCreateTopicItem.setTag(mCreateItemTag);
        RxViewUtil.throttleClicks(mCreateTopicItem, new Action1() {
            @Override
            public void call(Object o) {
                // Reads the keyword from the host at click time rather than from the last search,
                // and casts the host to TopicListActivity.
                String schat = ((TopicListActivity) mContext).getKeyWord();
                // The checks run in order: characters first, then a byte length of more than 20,
                // then login. Only the first failing check shows its toast.
                if (!ValidateUtil.isAlphanumeric(schat)) {
                    ToastUtils.show(mContext, ResourceUtil.getString(R.string.topic_create_regex));
                } else if (ValidateUtil.getByteLength(schat) > 20) {
                    ToastUtils.show(mContext, ResourceUtil.getString(R.string.topic_create_max_length));
                } else if (!UserManager.getInstance().loginIfNeeded((Activity) mContext))
                    presenter.checkKeyWord(schat);
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                TopicSummaryEntity topicItem = (TopicSummaryEntity) item;
                // Same three-way routing as TopicListFragment, with different analytics labels;
                // the host must be a TopicListActivity here as well.
                if (((TopicListActivity) mContext).getIsFromEdit()) {
                    AnalyticsManager.getInstance().trackDynamicEditMessageButton(mContext, "搜索话题列表");
                    ((TopicListActivity) mContext).setEditResult(topicItem.name);
                } else {
                    if (mContext instanceof TopicCreateActivity) {
                        AnalyticsManager.getInstance().trackTopicCreatePage(mContext, "点击搜索结果话题");
                        AppRouter.openDynamicEditWithTopic((Activity) mContext, topicItem.name, true);
                    } else {
                        AnalyticsManager.getInstance().trackTopicMorePage(mContext, "点击搜索结果话题");
                        AppRouter.openTopicDetail((Activity) mContext, topicItem.id);
                    }
                }
            }
        });

    }

    public void setCreateTopicText(String key_word) {
        // At most one search starts per 500ms window. The first keyword searches and locks, and
        // searchRunnable unlocks. The latest keyword arriving inside the window is searched when
        // the window ends.
        if (isCanDoSearch) {
            isCanDoSearch = false;
            HandlerUtils.postDelayed(searchRunnable, 500);
            doSearch(key_word);
        } else {
            mPendingKeyWord = key_word;
        }
        // Cuts the shown keyword to 8 characters, for example "abcdefghij" becomes "abcdefgh...".
        // The search above has already used the full keyword.
        if (key_word.length() > 8) {
            key_word = key_word.substring(0, 8) + "...";
        }
        // Null until views are bound, so an early call still searches but skips the label.
        if (mCreateTopicTipsTv != null) {
            mCreateTopicTipsTv.setText("创建话题 #" + key_word + "#");
        }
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
    protected TopicListSearchPresenter createPresenter() {
        if (null == presenter) {
            presenter = new TopicListSearchPresenter();
        }
        return presenter;
    }

    public void doSearch(String keyword) {
        // Does nothing before the presenter exists, and the keyword is not kept for later. It also
        // requires mAdapter to be non-null once presenter is set.
        if (presenter != null) {
            presenter.setKeyWord(keyword);
            mAdapter.setKeyWord(keyword);
            presenter.refresh();
        }
    }

    /**
     * Runs when a window ends. Any pending keyword is searched and a new window starts, so this
     * chain keeps going every 500ms until no keyword is waiting.
     */
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            isCanDoSearch = true;
            // Skips a pending keyword while the fragment is detached, but leaves it in place for
            // the next window.
            if (mPendingKeyWord != null && isAdded()) {
                String keyword = mPendingKeyWord;
                mPendingKeyWord = null;
                isCanDoSearch = false;
                HandlerUtils.postDelayed(searchRunnable, 500);
                doSearch(keyword);
            }
        }
    };

    @Override
    protected void onLazyLoadData() {

    }

    @Override
    protected RecyclerView.Adapter getContentAdapter() {
        if (null == mAdapter) {
            mAdapter = new TopicListSearchAdapter(mContext, null);
        }
        return mAdapter;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_fragment_topic_search;
    }

    @Override
    public void checkKeyWordSuccess(String keyword) {
        if (((TopicListActivity) mContext).getIsFromEdit()) {
            ((TopicListActivity) mContext).setEditResult("#" + keyword + "#");
        } else {
            AppRouter.openDynamicEditWithTopic((Activity) mContext, "#" + keyword + "#", true);
        }
    }
}
