/*
 * Shows the user's dan rank, a list of dan tiers, and a bottom button leading to certification.
 * The presenter's refresh delivers one DanDescriptionIndexEntity to showNewListData. That method
 * fills the header and list, sets the button text and sets the status string that the click
 * handler reads. A DanCertificationSubmitEvent on the Rx bus switches the button to the in-audit
 * state. showNewListData relies on myDanText and myDanSimpleDraweeView, which are only assigned in
 * getHeaderView.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.dancertification.description;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.BaseRefreshRecyclerFragment;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.event.DanCertificationSubmitEvent;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.app.ui.team.dancertification.certification.DanCertificationActivity;
import com.sj4399.gamehelper.wzry.data.model.dan.DanDescriptionIndexEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.UserStoreInfoEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.utils.DateUtils;
import com.sj4399.gamehelper.wzry.utils.RankIconUtils;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;
import com.sj4399.gamehelper.wzry.utils.ViewBackgroundUtils;

import rx.functions.Action1;

public class DanDescriptionFragment
    extends BaseRefreshRecyclerFragment<DanDescriptionContract.BaseDanDescriptionPresenter>
    implements DanDescriptionContract.IView {
  private DanDescriptionAdapter adapter;
  private View headerView;
  @BindView(R.id.bottom_button)
  Button bottomButton;
  @BindView(R.id.llayout_bottom)
  LinearLayout bottomLlayout;
  /**
   * If this is null, showNewListData shows the button but leaves its text, the header and the list
   * untouched. Status then stays empty, so clicks do nothing.
   */
  private UserStoreInfoEntity mUserStoreEntity;
  private TextView myDanText;
  private SimpleDraweeView myDanSimpleDraweeView;
  /**
   * Read by the click handler. "1" or "2" opens certification, "3" goes with the in-audit text and
   * only shows a toast, and the empty start value makes clicks do nothing.
   */
  private String status = "";

  public static DanDescriptionFragment newInstance() {
    DanDescriptionFragment fragment = new DanDescriptionFragment();
    return fragment;
  }

  @Override
  protected DanDescriptionContract.BaseDanDescriptionPresenter createPresenter() {
    return new DanDescriptionPresenter();
  }

  @Override
  protected void onLazyLoadData() {

  }

  @Override
  protected void getBundleExtras(Bundle extras) {

  }

  @Override
  protected RecyclerView.Adapter getContentAdapter() {
    // Created lazily and then reused, so adapter.setItems in showNewListData fills the same
    // instance returned here.
    if (null == adapter) {
      adapter = new DanDescriptionAdapter(getActivity());
    }
    return adapter;
  }

  @Override
  protected int getContentViewLayoutId() {
    return R.layout.wzry_activity_dan_description_layout;
  }

  @Override
  protected View getLoadingTargetView() {
    return mRecyclerView;
  }

  @Override
  protected boolean isBindRxBus() {
    return true;
  }

  @Override
  protected void onRxEventSubscriber() {

    // Active until DESTROY. Each DanCertificationSubmitEvent moves the button to in-audit without
    // reloading data.
    RxEventBus.getInstance()
        .observe(DanCertificationSubmitEvent.class)
        .compose(
            RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
        .subscribe(new RxEventSubscriber() {
          @Override
          public void onSuccessEvent(Object data) {
            handleAuditEvent((DanCertificationSubmitEvent) data);
          }

          private void handleAuditEvent(DanCertificationSubmitEvent data) {
            bottomButton.setText(R.string.in_audit_dan_certification);
            // Status "3" makes later clicks show a toast instead of opening certification again.
            status = "3";//"审核中"
          }
        });
  }



  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Assigned only here, so showNewListData and the click handler both use this one snapshot.
    mUserStoreEntity = UserManager.getInstance().getUserStoreInfo();
    initViewClick();
    // Stays hidden until showNewListData has data, so no click can happen before status is set.
    bottomButton.setVisibility(View.GONE);
    if (this.presenter != null) {
      // Starts the load, whose result comes back through showNewListData.
      presenter.refresh();
    }
  }

  @Override
  protected View getHeaderView() {
    headerView = LayoutInflater.from(getActivity())
        .inflate(R.layout.wzry_include_dan_description_header, null);
    myDanText = (TextView) headerView.findViewById(R.id.my_dan_text);
    myDanSimpleDraweeView = (SimpleDraweeView) headerView.findViewById(R.id.my_dan_sdv_icon);
    return headerView;
  }

  private void initViewClick() {
    // Throttled, so taps in quick succession count once.
    RxViewUtil.throttleClicks(bottomButton, new Action1() {
      @Override
      public void call(Object o) {
        if (status.equals("1") || status.equals("2")) {
          AnalyticsManager.getInstance()
                  .trackDanDescriptionButton(getActivity(),bottomButton.getText().toString());
          // Certification opens only when store info exists. Status values other than "1", "2" or
          // "3" do nothing.
          if (mUserStoreEntity != null) {
            AppRouter.openActivity(getActivity(), DanCertificationActivity.class);
          }
        } else if (status.equals("3")) {
          bottomButton.setText(R.string.in_audit_dan_certification);
          ToastUtils.show(getContext(), R.string.in_audit_dan_certification);
        }
      }
    });
  }

  @Override
  public void showNewListData(DanDescriptionIndexEntity data) {
    if (data != null) {
      bottomLlayout.setVisibility(View.VISIBLE);
      bottomButton.setVisibility(View.VISIBLE);

      if (mUserStoreEntity != null) {
        // Both branches set status "1", so certified and uncertified users may both certify; only
        // the text and colour differ.
        if (StringUtils.isNotEmpty(data.levelShow)) {
          bottomButton.setText(R.string.again_dan_certification);
          myDanText.setText(data.levelShow);
          myDanText.setTextColor(
              ResourceUtil.getColor(R.color.color_skin_detail_text));//"已认证"
          status = "1";
        } else {
          bottomButton.setText(R.string.immediately_dan_certification);
          myDanText.setText(R.string.no_certification);
          myDanText.setTextColor(
              ResourceUtil.getColor(R.color.color_suggestion_edittext_hint));//"未认证"
          status = "1";
        }

        // Checked after the text is chosen, so the in-audit state overrides it.
        if (mUserStoreEntity.levelStatus.equals("1")) {
          status = "3";
          bottomButton.setText(R.string.in_audit_dan_certification);
        }

        // levelDate is in seconds, and multiplying by 1000L gives long milliseconds comparable
        // with the clock. For example, 1700000000 becomes 1700000000000. If that is later than
        // now, the button shows the next allowed time, turns grey and ignores clicks, whatever
        // status says.
        if (mUserStoreEntity.levelDate * 1000L > System.currentTimeMillis()) {
          String auditText = ResourceUtil.getFormattedString(R.string.dan_certification_next_time,
              DateUtils.formatDate(mUserStoreEntity.levelDate * 1000L, "yyyy-MM-dd HH:mm:ss"));
          bottomButton.setText(auditText);
          ViewBackgroundUtils.setViewBackground(bottomButton, R.drawable.bg_grey_corner4_btn);
          bottomButton.setClickable(false);
        }

        // The rank icon is set only when level1 is present; level2 is passed as it is.
        if (data.level1 != null) {
          RankIconUtils.setRankIcon(getActivity(), myDanSimpleDraweeView,
              data.level1, data.level2);
        }
        // The tier list is filled only inside the store-info branch.
        adapter.setItems(data.list);
      }
    }
  }

  /**
   * Empty, so any load-more result is dropped.
   */
  @Override
  public void showMoreData(DanDescriptionIndexEntity data) {

  }


}
