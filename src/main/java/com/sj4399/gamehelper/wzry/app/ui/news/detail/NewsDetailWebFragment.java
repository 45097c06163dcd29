/*
 * Renders the article web page as the header of a comment list, and lets the user post comments or
 * replies below it. The web view sits in a footer-capable adapter that wraps the comment adapter,
 * so the page and its comments scroll as one list. The comment presenter is built with the fid
 * argument. It fills that list page by page through showNewListData and showMoreData, and drives
 * the load-more footer. Web loading states are not drawn here; they are posted as CounterHolder
 * events for the host activity. Bus events from elsewhere switch the input to reply mode, reload
 * the page and comments, or scroll to the top.
 */
package com.sj4399.gamehelper.wzry.app.ui.news.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.recyclerview.FooterRecyclerAdapter;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.comment.CommentContract;
import com.sj4399.gamehelper.wzry.app.ui.comment.CommentPresenter;
import com.sj4399.gamehelper.wzry.app.ui.comment.adapter.CommentAdapter;
import com.sj4399.gamehelper.wzry.app.ui.web.NormalWebFragment;
import com.sj4399.gamehelper.wzry.app.widget.CommentInputLayout;
import com.sj4399.gamehelper.wzry.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.comment.CommentItemEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.event.CommentDraft;
import com.sj4399.gamehelper.wzry.event.CounterHolder;
import com.sj4399.gamehelper.wzry.event.StubMarkerFive;
import com.sj4399.gamehelper.wzry.event.StubMarkerSeventeen;
import com.sj4399.gamehelper.wzry.utils.AccountOfflineHandler;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.List;

public class NewsDetailWebFragment extends NormalWebFragment implements FooterRecyclerAdapter.OnLoadMoreListener, CommentContract.IView, CommentInputLayout.OnCommentInputListener {

  public static final String TAG = "NewsDetailWebFragment";

  @BindView(R.id.recyler_comm_list_view) RecyclerView mRecyclerView;
  @BindView(R.id.input_comment_layout) CommentInputLayout mCommentInputLayout;
  CommentAdapter adapter;
  CommentContract.BaseCommentPresenter presenter;
  protected FooterRecyclerAdapter mFooterRecyclerAdapter;
  protected Dialog progressDialog;
  /**
   * entity, replyCommentId and isReply hold the reply target set by a CommentDraft event. isReply
   * chooses a reply over a new comment, and is cleared after either succeeds.
   */
  private CommentItemEntity entity;
  private String replyCommentId;
  private boolean isReply;

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    progressDialog =
            DialogFactory.createProgressDialog(getActivity(), ResourceUtil.getString(R.string.comment_publishing), false);
    if (mRecyclerView != null) {
      LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
      layoutManager.setSmoothScrollbarEnabled(true);
      layoutManager.setAutoMeasureEnabled(true);
      mRecyclerView.setLayoutManager(layoutManager);
      adapter = new CommentAdapter(getContext());
      if (adapter != null) {
        mFooterRecyclerAdapter = new FooterRecyclerAdapter(adapter);
        // Full width with wrapped height lets the web view size to its content as a list row,
        // instead of filling the screen.
        mWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mFooterRecyclerAdapter.addHeaderView(mWebView);
        mFooterRecyclerAdapter.setLoadMoreListener(this);
        mRecyclerView.setAdapter(mFooterRecyclerAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
      }
    }
    mCommentInputLayout.setOnCommentInputListener(this);
    // The presenter gets the fid argument. It is attached before refresh so that the first page's
    // callbacks reach this fragment.
    presenter = new CommentPresenter(this,getArguments().getString("fid"));
    presenter.attachView(this);
    presenter.refresh();

  }

  /**
   * Left empty because the web view is added as the list header in onViewCreated.
   */
  @Override protected void addWebViewToContainer() {

  }

  @Override protected int getContentViewLayoutId() {
    return R.layout.wzry_fragment_news_detail;
  }

  /**
   * Load-more requests ask the presenter for the next page, whether they were triggered
   * automatically or not.
   */
  @Override public void onLoadMore(boolean auto) {
    presenter.loadMore();
  }

  @Override public void showNewListData(List<DisplayItem> data) {
    adapter.setItems(data);
  }

  @Override public void showMoreData(List<DisplayItem> data) {
    adapter.addItems(data);
  }

  /**
   * The presenter's loading, error and empty callbacks do nothing here; the visible loading state
   * comes from the web events below.
   */
  @Override public void loadCompleted() {

  }

  @Override public void showLoading() {

  }

  @Override public void hideLoading() {

  }

  @Override public void showError(String errorMsg) {

  }

  @Override public void showNetError() {

  }

  @Override public void showEmpty(String title, String desc) {

  }

  @Override protected void showWebLoading() {
    // Web states are posted as counters: 0 for loading, 1 for loaded and 2 for error.
    // NewsDetailActivity maps these onto its own views.
    RxEventBus.getInstance().post(new CounterHolder(0));
  }

  @Override protected void hideWebLoading() {
    RxEventBus.getInstance().post(new CounterHolder(1));
  }

  @Override protected void showWebError() {
    RxEventBus.getInstance().post(new CounterHolder(2));
  }

  /**
   * Retries arrive instead as a StubMarkerSeventeen event from the host activity.
   */
  @Override public void onReloadWhenError() {

  }

  @Override public void showLoadMoreView() {
    mFooterRecyclerAdapter.showMoreLoading();
  }

  /**
   * No-more and hide both remove the footer, so the end of the comments shows no footer.
   */
  @Override public void showNoMoreView() {
    mFooterRecyclerAdapter.hideMoreView();
  }

  @Override public void hideLoadmoreView() {
    mFooterRecyclerAdapter.hideMoreView();
  }

  @Override public void showProgressDialog() {
    // The checks avoid showing a dialog that is already visible, and avoid dismissing one that is
    // hidden.
    if (progressDialog != null && !progressDialog.isShowing()) {
      progressDialog.show();
    }
  }

  @Override public void dismissProgressDialog() {
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }

  }

  @Override public Context getCurrentContext() {
    return getContext();
  }

  /**
   * fid is read back from the arguments in onViewCreated to build the comment presenter.
   */
  public static NewsDetailWebFragment newInstance(String url,String fid) {
    NewsDetailWebFragment webFragment = new NewsDetailWebFragment();
    Bundle args = new Bundle();
    args.putString("url", url);
    args.putString("fid", fid);
    webFragment.setArguments(args);
    return webFragment;
  }

  @Override protected void onRxEventSubscriber() {
    // The base subscriptions are set up first; each subscription added below ends at DESTROY.
    super.onRxEventSubscriber();
    RxEventBus.getInstance()
            .observe(CommentDraft.class)
            .compose(RxTransformers.<CommentDraft>bindUntilEvent(lifecycleSubject,
                    RxLifeCycleEvent.DESTROY))
            .subscribe(new RxEventSubscriber<CommentDraft>() {
              @Override public void onSuccessEvent(final CommentDraft event) {
                handleReplyEvent(event);
              }

              private void handleReplyEvent(final CommentDraft event) {
                // A user who is not logged in gets a login prompt, and the input stays out of
                // reply mode.
                if (isNeedShowLogin()) {
                  return;
                }
                // A draft without a comment keeps the previous entity, but replyCommentId always
                // takes the event's author.
                if (event.comment != null) {
                  entity = event.comment;
                }
                replyCommentId = event.author;
                // The hint becomes a fixed prefix followed by the draft's content, and focus moves
                // to the input.
                mCommentInputLayout.setInputHintText("回复 " + event.content);
                mCommentInputLayout.requestEditTextFocus();
                isReply = true;
              }
            });
    RxEventBus.getInstance()
            .observe(StubMarkerSeventeen.class)
            .compose(RxTransformers.<StubMarkerSeventeen>bindUntilEvent(lifecycleSubject,
                    RxLifeCycleEvent.DESTROY))
            .subscribe(new RxEventSubscriber<StubMarkerSeventeen>() {
              @Override public void onSuccessEvent(final StubMarkerSeventeen event) {
                handleRefreshEvent(event);
              }

              // Reloads both the web page and the first comment page, in answer to the activity's
              // retry after an error.
              private void handleRefreshEvent(final StubMarkerSeventeen event) {
                refreshWebView();
                presenter.refresh();
              }
            });
    RxEventBus.getInstance()
            .observe(StubMarkerFive.class)
            .compose(RxTransformers.<StubMarkerFive>bindUntilEvent(lifecycleSubject,
                    RxLifeCycleEvent.DESTROY))
            .subscribe(new RxEventSubscriber<StubMarkerFive>() {
              @Override public void onSuccessEvent(final StubMarkerFive event) {
                handleScrollEvent(event);
              }

              // Answers a title tap in the activity by scrolling the whole list, web header
              // included, back to the top.
              private void handleScrollEvent(final StubMarkerFive event) {
                mRecyclerView.smoothScrollToPosition(0);
              }
            });
    AccountOfflineHandler.subscribeAccountOffline(this.lifecycleSubject, getActivity());
  }

  /**
   * Returns true after showing a login prompt when no user is logged in; callers stop when it
   * returns true.
   */
  private boolean isNeedShowLogin() {
    boolean isShowLogin = false;
    if (!UserManager.getInstance().isLogin()) {
      // This cast needs the fragment's context to be an Activity.
      DialogFactory.showLoginConfirm((Activity) getContext(), getChildFragmentManager(),
              ResourceUtil.getString(R.string.msg_comment_no_login));
      isShowLogin = true;
    }
    return isShowLogin;
  }

  /**
   * On success the fragment leaves reply mode. The input is reset and the toast shown only while
   * the input layout exists.
   */
  @Override public void showCommentSuccess() {
    isReply = false;
    if (mCommentInputLayout != null) {
      mCommentInputLayout.resetInput();
      ToastUtils.show(getContext(), ResourceUtil.getString(R.string.comment_publish_success));
    }
  }

  @Override public void showReplySuccess() {
    isReply = false;
    if (mCommentInputLayout != null) {
      mCommentInputLayout.resetInput();
      ToastUtils.show(getContext(), "您的回复正在审核中，请耐心等候");
    }
  }

  @Override public void showCommentError(String errorMsg) {
    ToastUtils.show(getContext(), errorMsg);
  }

  /**
   * Login is checked again at send time. In reply mode the content goes to replyComment with the
   * stored target; otherwise it is posted as a new comment.
   */
  @Override public void onCommentInputResult(String content) {
    if (isNeedShowLogin()) {
      return;
    }
    if (isReply) {
      presenter.replyComment(content, replyCommentId,entity);
    } else {
      presenter.addComment(content);
    }
  }

  @Override
  public void onDestroyView() {
    if (mRecyclerView != null){
      // The list's child views are removed before the base view teardown, including the web view
      // header when it is laid out.
      mRecyclerView.removeAllViews();
    }
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Dismissing here keeps a progress dialog that is still showing from outliving the fragment.
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
  }
}
