/*
 * Shows the conditions for creating a team in a refreshable recycler list, with a bottom button
 * whose text, look and action follow the user's rank certification status. getHeaderView supplies
 * an empty vertical LinearLayout. onViewCreated then adds the condition header to it, sets up the
 * button with initLevelStatus, and starts loading with presenter.refresh. Presenter results go to
 * the shared adapter through showNewListData and showMoreData. A DanCertificationSubmitEvent on
 * the bus switches the button to the in-audit state until the fragment is destroyed.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.create.condition;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.BaseRefreshRecyclerFragment;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.team.dancertification.certification.DanCertificationActivity;
import com.sj4399.gamehelper.wzry.app.ui.team.teamfind.create.condition.adapter.TeamCreateConditionListAdapter;
import com.sj4399.gamehelper.wzry.app.ui.team.teamfind.header.ConditionHeaderView;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.welfare.UserStoreInfoEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.event.DanCertificationSubmitEvent;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.DateUtils;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.ViewBackgroundUtils;

import java.util.List;

import rx.functions.Action1;

public class TeamCreateConditionFragment
    extends BaseRefreshRecyclerFragment<TeamCreateConditionContract.TeamCreateConditionPresenterBase>
    implements TeamCreateConditionContract.IView {

  @BindView(R.id.bottom_button) TextView mBottomBtn;
  @BindView(R.id.llayout_container) LinearLayout mContainerLayout;

  /**
   * Set only in getHeaderView; while it is null, onViewCreated adds no condition header.
   */
  private LinearLayout headerLinearLayout;
  private ConditionHeaderView mHeaderView;
  private TeamCreateConditionListAdapter adapter;

  public static Fragment newInstance() {
    return new TeamCreateConditionFragment();
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if(headerLinearLayout != null) {
      mHeaderView = new ConditionHeaderView(headerLinearLayout);
    }
    initLevelStatus();
    presenter.refresh();
  }

  /**
   * Statuses "0" and "3" enable the button for certification, and "1" disables it as under review.
   * Any other status greys the button only while levelDate lies in the future; otherwise the
   * layout's defaults stay. With no store info, nothing is set, not even the click handler.
   */
  private void initLevelStatus() {
    UserStoreInfoEntity userStoreInfo = UserManager.getInstance().getUserStoreInfo();
    if (userStoreInfo != null) {
      if (userStoreInfo.levelStatus.equals("0") || userStoreInfo.levelStatus.equals("3")) {
        mBottomBtn.setText(ResourceUtil.getString(R.string.immediately_dan_certification));
        mBottomBtn.setBackgroundResource(R.drawable.bg_blue_corner4_selector);
        mBottomBtn.setEnabled(true);
      } else if (userStoreInfo.levelStatus.equals("1")) {
        mBottomBtn.setText(ResourceUtil.getString(R.string.in_audit_dan_certification));
        mBottomBtn.setBackgroundResource(R.drawable.bg_grey_corner4_btn);
        mBottomBtn.setEnabled(false);
      } else {
        long levelDate = userStoreInfo.levelDate;
        // levelDate is in seconds and is scaled to milliseconds to compare with the clock; for
        // example, levelDate 100 becomes 100000 ms.
        if (levelDate * 1000 > System.currentTimeMillis()) {
          String time = ResourceUtil.getFormattedString(R.string.dan_certification_next_time,
              DateUtils.formatDate(levelDate * 1000, "yyyy-MM-dd HH:mm:ss"));
          mBottomBtn.setText(time);
          ViewBackgroundUtils.setViewBackground(mBottomBtn, R.drawable.bg_grey_corner4_btn);
          mBottomBtn.setClickable(false);
        }
      }
      // One handler serves every status branch. It reads the store info again at click time, so it
      // uses the current waiting date. If that date is still ahead, it shows a toast with the next
      // allowed time; otherwise it opens the certification screen.
      RxViewUtil.throttleClicks(mBottomBtn, new Action1<Void>() {
        @Override public void call(Void aVoid) {
          AnalyticsManager.getInstance().trackConditionImmediateCertificate(getActivity(),
              ResourceUtil.getString(R.string.immediately_dan_certification));
          UserStoreInfoEntity userStoreInfo = UserManager.getInstance().getUserStoreInfo();
          if (userStoreInfo!=null) {
            long levelDate = userStoreInfo.levelDate;
            if (levelDate*1000>System.currentTimeMillis()) {
              String time = ResourceUtil.getFormattedString(R.string.dan_certification_next_time_as,
                  DateUtils.formatDate(levelDate * 1000, "yyyy-MM-dd HH:mm:ss"));
              ToastUtils.show(getActivity(), time);
            } else {
              AppRouter.openActivity(getActivity(), DanCertificationActivity.class);
            }
          }
        }
      });
    }
  }

  @Override public void showNewListData(List<DisplayItem> data) {
    // setItems replaces the whole list, while showMoreData appends through addItems.
    adapter.setItems(data);
  }

  @Override public void showMoreData(List<DisplayItem> data) {
    adapter.addItems(data);
  }

  @Override protected TeamCreateConditionContract.TeamCreateConditionPresenterBase createPresenter() {
    return new TeamCreateConditionPresenter();
  }

  /**
   * Left empty because onViewCreated starts the load itself through presenter.refresh.
   */
  @Override protected void onLazyLoadData() {
    //do nothing...
  }

  @Override protected RecyclerView.Adapter getContentAdapter() {
    // Created lazily once, so the base class and both show methods work on the same adapter
    // instance.
    if (adapter == null) {
      adapter = new TeamCreateConditionListAdapter(getActivity());
    }
    return adapter;
  }

  @Override protected int getContentViewLayoutId() {
    return R.layout.wzry_fragment_team_create_condition;
  }

  @Override protected View getHeaderView() {
    headerLinearLayout = new LinearLayout(getActivity());
    headerLinearLayout.setOrientation(LinearLayout.VERTICAL);
    return headerLinearLayout;
  }

  @Nullable @Override protected View getLoadingTargetView() {
    // Loading and error views are placed over the container layout rather than the whole fragment.
    return mContainerLayout;
  }

  @Override public void showLoadError(String message) {
    ToastUtils.show(getActivity(), message);
  }

  @Override protected boolean isBindRxBus() {
    return true;
  }

  @Override protected void onRxEventSubscriber() {
    super.onRxEventSubscriber();
    // super runs first so the base class keeps its own bus subscriptions.
    RxEventBus.getInstance().observe(DanCertificationSubmitEvent.class)
        .compose(
            RxTransformers.<DanCertificationSubmitEvent>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
        .subscribe(new RxEventSubscriber<DanCertificationSubmitEvent>() {
          @Override public void onSuccessEvent(DanCertificationSubmitEvent eventObj) {
            // Gives the same in-audit look and disabled state that status "1" gets in
            // initLevelStatus.
            mBottomBtn.setText(ResourceUtil.getString(R.string.in_audit_dan_certification));
            mBottomBtn.setBackgroundResource(R.drawable.bg_grey_corner4_btn);
            mBottomBtn.setEnabled(false);
          }
        });
  }

  @Override public void onReloadWhenError() {
    super.onReloadWhenError();
  }
}
