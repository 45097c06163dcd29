/*
 * Shows a team's moments in the list inherited from BaseDynamicFragment, with pages fetched by a
 * TeamMomentPresenter built from the team id. The presenter hands first pages to showNewListData,
 * which replaces the adapter rows or shows a no-result layout, and later pages to showMoreData,
 * which appends them. A scroll listener shows a floating go-to-top button once the list passes a
 * row threshold and hides it again below that threshold. The button itself, the activity's title
 * refresh event and updateFloatingBtn all drive the same toggleFloatBtn animation. isShowButton is
 * the shared state that stops the scroll listener from restarting the animation on every scroll
 * step.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teammoment;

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
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.ActivityBoundObserver;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.list.BaseDynamicFragment;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.list.HomeDynamicContract;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.topic.TopicEntity;
import com.sj4399.gamehelper.wzry.event.TeamMomentRefreshEvent;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class TeamMomentFragment extends BaseDynamicFragment {

    private static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();
    @BindView(R.id.fab_mvp_gotop)
    FloatingActionButton mGoTopBtn;
    @BindView(R.id.llayout_dyanmic_no_result)
    LinearLayout mDynamicNoDataLlayout;
    @BindView(R.id.btn_go_send)
    Button mGoSendDynamicBtn;
    /**
     * Holds the latest requested button state. Both the scroll listener and the end of the
     * animation read it, so the last toggle decides the final visibility.
     */
    private boolean isShowButton = false;
    private String mTeamId;


    /**
     * Stores the id under "team_id" and the label under "type", the same keys that getBundleExtras
     * reads back.
     */
    public static TeamMomentFragment newInstance(String teamId, String type) {
        TeamMomentFragment fragment = new TeamMomentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("team_id", teamId);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts hidden; toggleFloatBtn makes it visible only when a show animation ends.
        mGoTopBtn.setVisibility(View.GONE);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int spanCount = 1;
                // grids scale the threshold by their span count
                if (mRecyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    spanCount = ((GridLayoutManager) mRecyclerView.getLayoutManager()).getSpanCount();
                }
                // The threshold in items is rows times span count. With 6 rows and one column, the
                // button appears when the first visible position reaches 5. With a two-span grid
                // the threshold is 12, so it appears at position 11.
                int[] clickBtnTopCount = new int[]{setmFloatingBtnVisiblePosition() * spanCount};
                // isShowButton stops repeated toggles, so each crossing of the threshold starts
                // only one animation in each direction.
                if (linearLayoutManager.findFirstVisibleItemPosition() >= clickBtnTopCount[0] - 1 && !isShowButton) {
                    toggleFloatBtn(true, 0);
                } else if (linearLayoutManager.findFirstVisibleItemPosition() < clickBtnTopCount[0] - 1 && isShowButton) {
                    // Hiding moves the button 500 pixels down before it is set to GONE.
                    toggleFloatBtn(false, 500);
                }
            }
        });
        RxViewUtil.throttleClicks(mGoSendDynamicBtn, new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Opens the same destination as the activity's edit button, reached here from the
                // empty-list layout.
                AppRouter.openCreateDynamic(TeamMomentFragment.this.getActivity());
            }
        });
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Must run before createPresenter, which reads mTeamId. With no extras, both the id and
        // the type stay unset.
        if (extras != null) {
            mTeamId = extras.getString("team_id");
            type = extras.getString("type");
        }
    }

    @Override
    public void showHeaderTopics(List<TopicEntity> topicEntities) {

    }

    @Override
    public void showNewListData(List<DisplayItem> displayItemList) {
        // An empty or null first page shows the no-result layout and clears any rows already in
        // the adapter.
        if (displayItemList == null || displayItemList.size() == 0) {
            adapter.setItems(new ArrayList<DisplayItem>());
            mDynamicNoDataLlayout.setVisibility(View.VISIBLE);
            return;
        }
        mDynamicNoDataLlayout.setVisibility(View.GONE);
        adapter.setItems(displayItemList);
    }

    @Override
    public void showMoreData(List<DisplayItem> displayItemList) {
        // Appends rows without touching the no-result layout. The presenter puts a spacer item
        // first in each appended batch.
        adapter.addItems(displayItemList);
    }

    @Override
    public View getHeaderView() {
        return null;
    }

    @Override
    protected void onLazyLoadData() {
    }

    @Override
    protected HomeDynamicContract.HomeDynamicPresenter createPresenter() {
        // The presenter is tied to the team id read from the arguments, so a null id reaches every
        // page request.
        return new TeamMomentPresenter(mTeamId);
    }


    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_fragment_team_moment;
    }

    @Override
    protected void onRxEventSubscriber() {
        // Keeps the base class subscriptions and adds one more for the title refresh event.
        super.onRxEventSubscriber();
        RxEventBus.getInstance().observe(TeamMomentRefreshEvent.class)
                .compose(RxTransformers.<TeamMomentRefreshEvent>bindUntilEvent(this.lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ActivityBoundObserver<TeamMomentRefreshEvent>(getActivity()) {
                    @Override
                    public void onValue(TeamMomentRefreshEvent value) {
                        // The order is: hide the top button, trigger the inherited refresh, then
                        // jump to position 0 so the list is shown from its start.
                        toggleFloatBtn(false, 500);
                        onRefresh();
                        linearLayoutManager.scrollToPositionWithOffset(0, 0);
                    }
                });
    }

    @Override
    public void loginSuccess() {

    }

    @Override
    public void logoutSuccess() {

    }

    @Override
    public void updateFloatingBtn(boolean isShow, int transY) {
        toggleFloatBtn(isShow, transY);
    }

    @Override
    public void onDefault() {

    }

    protected int setmFloatingBtnVisiblePosition() {
        // Number of rows the list must scroll past before the go-to-top button shows; subclasses
        // can override it.
        return 6;
    }

    @OnClick(R.id.fab_mvp_gotop)
    public void onClick() {
        toggleFloatBtn(false, 500);
        // Stops any fling first, so it cannot carry the list away from the top after the jump.
        mRecyclerView.stopScroll();
        linearLayoutManager.scrollToPositionWithOffset(0, 0);
    }

    /**
     * A transY of 0 slides the button to its resting spot and 500 slides it down. The 300 ms
     * animation runs on a hardware layer.
     */
    private void toggleFloatBtn(boolean isShow, int transY) {
        isShowButton = isShow;
        ViewCompat.animate(mGoTopBtn)
                .translationY(transY)
                .setInterpolator(INTERPOLATOR)
                .setDuration(300)
                .withLayer()
                .setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        // Reads isShowButton at the end, not the isShow argument, so if another
                        // toggle started in the meantime, its state wins.
                        mGoTopBtn.setVisibility(isShowButton ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(View view) {
                    }
                })
                .start();
    }
}
