/*
 * Shows a topic's detail list, with a head row at position 0 followed by the dynamic items the
 * presenter loads for the topic id read from the arguments. Scrolling drives the host activity's
 * toolbar alpha, from transparent at the top to opaque once the list has scrolled past HEAD_HIGHT.
 * The floating button and the activity's share button both read the head entity at position 0, and
 * they open an editor with the topic title or a share card. Pull-to-refresh is turned off and
 * several view callbacks are left empty.
 */
package com.sj4399.gamehelper.wzry.app.ui.topic.detail;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.sj4399.android.sword.tools.DimenUtils;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.WzryApplication;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.list.BaseDynamicFragment;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.list.HomeDynamicContract;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.dynamic.ShareCardEntity;
import com.sj4399.gamehelper.wzry.data.model.topic.TopicDetailHeadEntity;
import com.sj4399.gamehelper.wzry.data.model.topic.TopicEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.ViewUtils;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import java.math.BigDecimal;
import java.util.List;

import rx.functions.Action1;

/**
 * 话题详情
 */
public class TopicDetailFragment extends BaseDynamicFragment{
    private String mTopicId;
    /**
     * Set to true once full opacity has been applied, so further scrolling past the head does not
     * repeat the call.
     */
    private boolean isLastSetAlpha;

    /**
     * The topic id is stored under the "id" argument, which getBundleExtras reads back.
     */
    public static TopicDetailFragment newInstance(String topicId) {
        TopicDetailFragment fragment = new TopicDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", topicId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.fab_mvp_public_topic)
    FloatingActionButton fabMvpPublicTopic;

    // topic 详情layout 中topic 头出现的高度, 预计和 toolbar 高度和使用
    private int HEAD_HIGHT;

    @Override
    protected void getBundleExtras(Bundle extras) {
        mTopicId = extras.getString("id");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pull-to-refresh is turned off for this screen.
        mRefreshLayout.setEnabled(false);
        //当前topic head 高度 - toolbar高度
        HEAD_HIGHT = 430- DimenUtils.dip2px(WzryApplication.getContext(), 48) - ViewUtils.getStatusBarHeight(mContext);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Distance scrolled within the first row; once the first row is off screen this
                // reads 10000, which counts as past the head.
                int scollY = getScollYDistance();
                // HEAD_HIGHT is 430 minus 48 dp minus the status-bar height; at 3x density with a
                // 72 px status bar that is 430 - 144 - 72 = 214.
                if (scollY > HEAD_HIGHT) {
                    if (! isLastSetAlpha) {
                        isLastSetAlpha = true;
                        ((TopicDetailActivity) mContext).changeToolBarAlpha(1f);
                    }
                } else {//位于topic head内
                    isLastSetAlpha = false;
                    // The fraction of HEAD_HIGHT is rounded half up to two places, e.g. scollY 107
                    // with HEAD_HIGHT 214 gives 0.50, a half-transparent toolbar. The flag is
                    // reset so the next pass beyond the head sets full opacity again. mContext
                    // must be a TopicDetailActivity for these casts.
                    double alpha = new BigDecimal((float) scollY/HEAD_HIGHT).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    ((TopicDetailActivity) mContext).changeToolBarAlpha(alpha);
                }
            }
        });

        //添加到话题按钮
        RxViewUtil.throttleClicks(fabMvpPublicTopic, new Action1() {
            @Override
            public void call(Object o) {
                // Needs a logged-in user and a non-empty list; item 0 is cast to the head entity,
                // so the head must come first in the data source.
                if (!UserManager.getInstance().loginIfNeeded((Activity)mContext) && adapter.getDataSource().size() > 0) {
                    TopicDetailHeadEntity entity = (TopicDetailHeadEntity) adapter.getItem(0);
                    // A head with an empty title opens nothing.
                    if (!TextUtils.isEmpty(entity.mTitle)) {
                        AppRouter.openDynamicEditWithTopic((Activity) mContext, entity.mTitle, true);
                    }
                }
            }
        });
    }

    /**
     * At position 0, position * itemHeight is 0, so the result is the first row's top with its
     * sign flipped, e.g. a top of -120 px gives 120.
     */
    private int getScollYDistance() {
        int position = 0;
        int top = 0;
        // 获取可视的第一个view
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        position = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleItem = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisibleItem.getHeight();

        if (position == 0) {
            top = position * itemHeight - firstVisibleItem.getTop();
        } else {
            // Any other first visible row gives 10000, which is above the head threshold.
            top = 10000;
        }
        return top;
    }

    /**
     * Called from the activity's share button; it does nothing when the list is empty or the head
     * has no title.
     */
    public void clickShareToDynamic() {
        if (adapter.getDataSource().size() > 0) {
            TopicDetailHeadEntity entity = (TopicDetailHeadEntity) adapter.getItem(0);
            if (!TextUtils.isEmpty(entity.mTitle)) {
                // Writes a default description into the head entity itself when it has none, so
                // the card always has text.
                if (TextUtils.isEmpty(entity.mDes)) {
                    entity.mDes = "参与话题讨论, 说出你的想法~";
                }
                // Built from the head entity's id, title, description and icon.
                ShareCardEntity shareCardEntity = new ShareCardEntity("3",
                        entity.id, entity.mTitle,
                        entity.mDes,
                        entity.mIcon, "");
                AppRouter.openDynamicEditWithCard((Activity) mContext, shareCardEntity);
            }
        }
    }

    public void moveToFirst() {
        // Guards against a toolbar tap arriving while the list view is not set.
        if (null != mRecyclerView) {
            mRecyclerView.getLayoutManager().scrollToPosition(0);
        }

    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_fragment_topic_detail;
    }

    @Override
    protected HomeDynamicContract.HomeDynamicPresenter createPresenter() {
        // Relies on mTopicId having been read from the arguments before this runs.
        return new TopicDetailPresenter(mTopicId);
    }

    @Override
    protected RecyclerView.Adapter getContentAdapter() {
        // Created once and reused; "话题" is passed as the adapter's title.
        if (adapter == null) {
            adapter = new TopicDetailAdapter(mContext, "话题");
        }
        return adapter;
    }

    @Override
    public void onDefault() {

    }

    @Override
    public void showHeaderTopics(List<TopicEntity> list) {

    }

    @Override
    public void showNewListData(List<DisplayItem> items) {
        super.showNewListData(items);
    }

    @Override
    public void loginSuccess() {

    }

    @Override
    public void logoutSuccess() {

    }

    @Override
    public void updateFloatingBtn(boolean startTransY, int height) {
    }
}
