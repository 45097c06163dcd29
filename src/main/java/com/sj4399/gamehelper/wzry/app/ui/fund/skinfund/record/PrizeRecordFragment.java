/*
 * Shows the prize record list under a fixed header row and drives QQ submission for prizes. On
 * view creation it asks the presenter to refresh, and the presenter sends the first page to
 * showNewListData and later pages to showMoreData. Tapping a row in state 1 opens the award QQ
 * dialog, prefilled with the qq argument. Any TagHolder event with a non-null tag that arrives
 * before destroy is passed to presenter.submitQq. On success the fragment toasts, posts a
 * KeywordHolder carrying the QQ, reloads the list and, if the user is logged in, refreshes the
 * user's store info.
 */
package com.sj4399.gamehelper.wzry.app.ui.fund.skinfund.record;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.sj4399.android.sword.recyclerview.listeners.OnItemClickListener;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.DimenUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.BaseRefreshRecyclerFragment;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.wzry.data.model.fund.PrizeRecordEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.event.KeywordHolder;
import com.sj4399.gamehelper.wzry.event.TagHolder;

import java.util.List;

public class PrizeRecordFragment
    extends BaseRefreshRecyclerFragment<PrizeRecordContract.PresenterBase>
    implements PrizeRecordContract.IView {

  private PrizeRecordAdapter adapter;
  private LinearLayout headerLinearLayout;
  @Override
  public void showNewListData(List<PrizeRecordEntity> data) {
    adapter.setItems(data);
  }

  @Override
  public void showMoreData(List<PrizeRecordEntity> data) {
    adapter.addItems(data);
  }

  /**
   * qq is stored in the arguments Bundle so it survives fragment re-creation. The click listener
   * reads it back through getArguments().
   */
  public static PrizeRecordFragment newInstance(String qq){
    PrizeRecordFragment fragment=new PrizeRecordFragment();
    Bundle bundle=new Bundle();
    bundle.putString("qq", qq);
    fragment.setArguments(bundle);
    return  fragment;
  }

  @Override
  protected PrizeRecordContract.PresenterBase createPresenter() {
    return new PrizeRecordPresenter();
  }

  @Override
  protected void onLazyLoadData() {

  }

  @Override
  protected RecyclerView.Adapter getContentAdapter() {
    // The adapter is created once and then reused, so every call returns the same adapter that the
    // list methods and the click listener work with.
    if(adapter==null){
      adapter=new PrizeRecordAdapter(getActivity());
    }
    return adapter;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (presenter != null) {
      presenter.refresh();
    }
    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(View view, Object data, int position) {
        if (data instanceof PrizeRecordEntity) {
          PrizeRecordEntity entity=(PrizeRecordEntity)data;
          // Only rows in state 1 (QQ not submitted) open the dialog. Taps on rows in any other
          // state do nothing.
          if(entity.state==1)
            DialogFactory.showAwardQq(getFragmentManager(), getArguments().getString("qq"));
        }
      }
    });
  }

  @Override
  public void onReloadWhenError() {
    super.onReloadWhenError();

    if (presenter != null) {
      presenter.refresh();
    }
  }

  @Override
  protected View getHeaderView() {
    // The header is wrapped in a full-width vertical LinearLayout that carries RecyclerView layout
    // params, because the list places this view as a row.
    headerLinearLayout=new LinearLayout(getContext());
    headerLinearLayout.setOrientation(LinearLayout.VERTICAL);
    headerLinearLayout.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

    // Inflating with a null root drops the layout params from the XML root. The explicit params
    // given to addView therefore set the size: full width and a fixed 35dp converted to pixels.
    View view = LayoutInflater.from(getActivity()).inflate(R.layout.wzry_fragment_prize_record_header_layout,null);

    headerLinearLayout.addView(view,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimenUtils.dip2px(getActivity(),35f)));

    return headerLinearLayout;
  }

  @Override
  protected boolean isBindRxBus() {
    return true;
  }

  @Override
  protected void onRxEventSubscriber() {
    super.onRxEventSubscriber();
    // bindUntilEvent on lifecycleSubject ends the subscription at DESTROY, so events posted after
    // the fragment is destroyed never reach submitQq.
    RxEventBus.getInstance().observe(TagHolder.class).compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY)).subscribe(new RxEventSubscriber<TagHolder>(){
      @Override
      public void onSuccessEvent(TagHolder tagHolder) {
        onQqEvent(tagHolder);
      }

      void onQqEvent(TagHolder tagHolder){
        if(presenter!=null&&tagHolder.tag!=null)
          presenter.submitQq(tagHolder.tag, getActivity());
      }
    });
  }

  @Override
  public void showSubmitQqSuccess(String qq) {
    ToastUtils.show(getActivity(), "提交成功");
    // Other bus subscribers learn the submitted QQ through KeywordHolder. refresh then reloads
    // from page one so the updated prize states are shown.
    RxEventBus.getInstance().post(new KeywordHolder(qq));
    presenter.refresh();
    if (UserManager.getInstance().isLogin()) {
      UserManager.getInstance().refreshUserStoreInfo();
    }
  }

  @Override
  public void showSubmitQqFail(String msg) {
    ToastUtils.show(getActivity(), msg);
  }
}
