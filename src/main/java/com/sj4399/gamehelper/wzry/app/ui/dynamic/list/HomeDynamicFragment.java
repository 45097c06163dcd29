package com.sj4399.gamehelper.wzry.app.ui.dynamic.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.header.DynamicListHeaderView;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.header.DynamicTopicHeaderView;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.search.DynamicSearchActivity;
import com.sj4399.gamehelper.wzry.app.ui.message.MessageManagerActivity;
import com.sj4399.gamehelper.wzry.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.wzry.data.model.topic.TopicEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.event.MessageItem;
import com.sj4399.gamehelper.wzry.imsdk.IMManager;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.MessageTipManager;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import java.util.List;

import rx.functions.Action1;

/**
 * The home feed screen. It adds the toolbar buttons, the unread message dot, the topic header and
 * the back-to-top button.
 */
public class HomeDynamicFragment extends BaseDynamicFragment {

    /**
     * Compared with MessageItem.position, which decides whether the unread dot is hidden.
     */
    private static final int MESSAGE_NUMS = 0;

    private static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();
    //RecycleView头部
    DynamicTopicHeaderView mTopicHeaderView;
    DynamicListHeaderView mListHeaderView;
    protected ImageView mLeftToolbar;
    protected ImageView mRightToolBar;
    //动态标题
    @BindView(R.id.text_dynamic_detail_top_title)
    TextView dynamicTitleTextView;
    //是否有未读消息标记
    @BindView(R.id.image_dynamic_circle_remind)
    ImageView redCircleImageView;
    //搜索框
    @BindView(R.id.toolbar_search)
    ImageView searchImage;

    @BindView(R.id.fab_mvp_gotop)
    FloatingActionButton mGoTopBtn;

    private LinearLayout headerLinearLayout;
    private int targetViewId = -1;
    private boolean isShowButton = false;

    public static HomeDynamicFragment newInstance() {
        HomeDynamicFragment fragment = new HomeDynamicFragment();
        Bundle bundle = new Bundle();
        // getBundleExtras reads this back into type.
        bundle.putString("type", ResourceUtil.getString(R.string.dynamic_home));
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void showError(String msg) {
        super.showError(msg);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewToolbar(view);
        // getHeaderView sets headerLinearLayout. While it is null, no list header view is built.
        if (headerLinearLayout != null) {
            mListHeaderView = new DynamicListHeaderView(headerLinearLayout, lifecycleSubject);
        }
        mGoTopBtn.setVisibility(View.GONE);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The threshold starts at 6 rows. A GridLayoutManager multiplies it by the span
                // count, so 3 spans gives 18.
                int[] threshold = {setmFloatingBtnVisiblePosition()};
                if (mRecyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    //如果是GridLayoutManager
                    threshold[0] *= ((GridLayoutManager) mRecyclerView.getLayoutManager()).getSpanCount();
                }
                // The button shows once the first visible index reaches threshold - 1 (5 with a
                // linear layout). isShowButton stops the same animation from restarting on every
                // scroll step.
                if (linearLayoutManager.findFirstVisibleItemPosition() >= threshold[0] - 1 && !isShowButton) {
                    toggleFloatBtn(true, 0);
                } else if (linearLayoutManager.findFirstVisibleItemPosition() < threshold[0] - 1 && isShowButton) {
                    //隐藏回到顶部按钮
                    toggleFloatBtn(false, 500);
                }
            }
        });
        dynamicTitleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the title hides the button, refreshes and jumps to the top.
                toggleFloatBtn(false, 500);
                onRefresh();
                linearLayoutManager.scrollToPositionWithOffset(0, 0);
            }
        });
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            // type becomes null if the "type" key is missing from the arguments.
            type = extras.getString("type");
        }
    }

    public void initViewToolbar(View view) {
        mLeftToolbar = (ImageView) view.findViewById(R.id.toolbar_left);
        mRightToolBar = (ImageView) view.findViewById(R.id.toolbar_right);
        RxViewUtil.throttleClicks(mLeftToolbar, new Action1() {
            @Override
            public void call(Object o) {
                goToTargetContext(R.id.toolbar_left);
            }
        });
        RxViewUtil.throttleClicks(mRightToolBar, new Action1() {
            @Override
            public void call(Object o) {
                goToTargetContext(R.id.toolbar_right);
            }
        });
        RxViewUtil.throttleClicks(searchImage, new Action1() {
            @Override
            public void call(Object o) {
                goToTargetContext(R.id.toolbar_search);
            }
        });
    }


    private void goToTargetContext(int id) {
        // The target is remembered so that loginSuccess can replay this tap once login finishes. A
        // completed action resets it to -1.
        targetViewId = id;
        if (!UserManager.getInstance().loginIfNeeded(getActivity())) {
            switch (targetViewId) {
                case R.id.toolbar_left://消息管理
                    AnalyticsManager.getInstance().trackDynamicMessageButton(getActivity(), ResourceUtil.getString(R.string.dynamic_home));
                    AppRouter.openActivity(getActivity(), MessageManagerActivity.class);
                    break;
                case R.id.toolbar_search://搜索
                    AnalyticsManager.getInstance().trackDynamicFriendSearchButton(getActivity(), ResourceUtil.getString(R.string.dynamic_search_friends));
                    AppRouter.openActivity(getActivity(), DynamicSearchActivity.class);
                    break;
                case R.id.toolbar_right://编辑
                    AnalyticsManager.getInstance().trackDynamicEditMessageButton(getActivity(), ResourceUtil.getString(R.string.dynamic_home));
                    // A user banned from posting gets the ban dialog instead of the editor.
                    if (UserManager.getInstance().isPostBanned()) {
                        DialogFactory.createBanPostDialogFromEntity(getContext(), UserManager.getInstance().getUserBanPost()).show();
                        return;
                    }
                    AppRouter.openCreateDynamic(getActivity());
                    break;
            }
            targetViewId = -1;
        }
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void onLazyLoadData() {
        // data is already loaded in onViewCreated
    }


    @Override
    protected void onRxEventSubscriber() {
        super.onRxEventSubscriber();
        //消息提示信息
        RxEventBus.getInstance().observe(MessageItem.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object t) {
                        handleEvent((MessageItem) t);
                    }

                    public void handleEvent(MessageItem event) {
                        if (event != null) {
                            //获取到顶部消息红点
                            int nums = event.position;
                            // The dot hides only when the count equals 0 and there are no unread
                            // P2P messages. Otherwise it shows.
                            if (nums == MESSAGE_NUMS && IMManager.getInstance().getP2pUnreadCount() <= 0) {
                                redCircleImageView.setVisibility(View.GONE);
                            } else {
                                redCircleImageView.setVisibility(View.VISIBLE);
                            }

                        }
                    }
                });
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_fragment_home_dynamic;
    }

    @Override
    public View getHeaderView() {
        // Builds a new vertical container on every call. Both header views attach to the latest
        // one.
        headerLinearLayout = new LinearLayout(getActivity());
        headerLinearLayout.setOrientation(LinearLayout.VERTICAL);
        return headerLinearLayout;
    }

    @Override
    protected void onUserVisible() {
        MessageTipManager.getInstance().loadMessageTips();
        super.onUserVisible();
    }

    @Override
    public void onDestroy() {
        // Clears any pending action so that it is not replayed later.
        targetViewId = -1;
        super.onDestroy();
    }

    @Override
    public void updateFloatingBtn(boolean showBtn, int dy) {
        toggleFloatBtn(showBtn, dy);
    }

    @Override
    public void loginSuccess() {
        // Replays the tap that triggered the login. With -1 no case matches, and only the reset
        // runs.
        goToTargetContext(targetViewId);
    }

    @Override
    public void logoutSuccess() {
        redCircleImageView.setVisibility(View.GONE);
    }

    @Override
    public void onDefault() {
        // Any other score drops the pending action.
        targetViewId = -1;
    }

    protected int setmFloatingBtnVisiblePosition() {
        // Subclasses can override this row count. The scroll listener uses it as its base
        // threshold.
        return 6;
    }

    @OnClick(R.id.fab_mvp_gotop)
    public void onClick() {
        // Stopping the scroll first keeps a running fling from carrying the list away from the top
        // after the jump.
        toggleFloatBtn(false, 500);
        mRecyclerView.stopScroll();
        linearLayoutManager.scrollToPositionWithOffset(0, 0);
    }

    private void toggleFloatBtn(boolean show, int dy) {
        // The flag is set before the animation starts. onAnimationEnd reads the latest value, so
        // the last toggle decides the final visibility.
        isShowButton = show;
        // dy 0 slides the button into place, and 500 moves it down by 500 px. Each move takes 300
        // ms.
        ViewCompat.animate(mGoTopBtn).translationY(dy)
                .setInterpolator(INTERPOLATOR).setDuration(300).withLayer()
                .setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {

                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        mGoTopBtn.setVisibility(isShowButton ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(View view) {

                    }
                }).start();
    }

    @Override
    public void loadCompleted() {
        super.loadCompleted();
    }

    @Override
    public void showHeaderTopics(List<TopicEntity> topicEntityList) {
        // The topic header is created once, on the first call, inside the current header
        // container.
        if (mTopicHeaderView == null) {
            mTopicHeaderView = new DynamicTopicHeaderView(headerLinearLayout, lifecycleSubject);
        }
        // A null or empty list hides the topics instead of showing an empty row.
        if (topicEntityList == null || topicEntityList.size() == 0) {
            mTopicHeaderView.hideTopics();
        } else {
            mTopicHeaderView.setTopics(topicEntityList);
        }
    }
}
