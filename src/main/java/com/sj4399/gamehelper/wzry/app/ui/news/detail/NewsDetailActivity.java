/*
 * Shows one news article. A web fragment renders the page and its comments inside the content
 * frame, while this activity owns the title bar, the favorite toggle and the loading and error
 * views. The type, id, url and fid read in getBundleExtras feed both the fragment and the favorite
 * queries. The two sides talk over the event bus. The fragment posts CounterHolder events, which
 * become the loading, content or error state here. A title tap posts StubMarkerFive so the
 * fragment scrolls to the top. A retry after an error posts StubMarkerSeventeen so the fragment
 * reloads.
 */
package com.sj4399.gamehelper.wzry.app.ui.news.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mzule.activityrouter.annotation.Router;
import com.gyf.barlibrary.ImmersionBar;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.MvpActivity;
import com.sj4399.android.sword.widget.TitleBar;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.WzryApplication;
import com.sj4399.gamehelper.wzry.core.statistics.StatisticsManager;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.event.CounterHolder;
import com.sj4399.gamehelper.wzry.event.ScoredLabel;
import com.sj4399.gamehelper.wzry.event.StubMarkerFive;
import com.sj4399.gamehelper.wzry.event.StubMarkerSeventeen;
import com.sj4399.gamehelper.wzry.utils.AccountOfflineHandler;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.TaskCompleteUtils;

@Router("news/detail")
public class NewsDetailActivity extends MvpActivity<NewsDetailPresenter>
    implements NewsDetailContract.IView {
  @BindView(R.id.text_news_detail_top_title) TextView mTitleTextView;
  @BindView(R.id.flayout_news_detail_content) FrameLayout mTargetLayout;
  /**
   * Holds the state last reported through changeFavoriteStatus, and decides which action the next
   * icon tap sends.
   */
  boolean mIsFavorited = false;
  ImageView rightIconImage;
  NewsDetailWebFragment webFragment;

  private String id;
  private String url;
  private String type;
  /**
   * Stays "0" unless the extras contain an fid key.
   */
  private String fid = "0";

  @Override protected NewsDetailPresenter createPresenter() {
    return new NewsDetailPresenter(this);
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // ensureViews builds the fragment from url and fid, so getBundleExtras must already have
    // filled them.
    ensureViews();
    startLoadIsCollectData();
    if (mTitleBar != null) {
      ensureTitleClick();
      // The added icon is kept so that changeFavoriteStatus can swap its drawable, and so it can
      // be hidden for type "1".
      rightIconImage = (ImageView) mTitleBar.addAction(
          new TitleBar.ResourceAction(R.drawable.icon_video_collect) {
            @Override public void performAction(View view) {
              // If the user is not logged in, or if id or type is missing, the tap starts the
              // login flow instead of changing the favorite.
              if (UserManager.getInstance().isLogin() && id != null && type != null) {
                Logger.log("islogin", UserManager.getInstance().isLogin() + "");
                AnalyticsManager.getInstance().trackClickFavoriteButton(NewsDetailActivity.this, "文章");
                // A favorited article sends "2"; any other article sends "1".
                String favoriteAction = mIsFavorited ? "2" : "1";
                presenter.updateFavorite(id, type, favoriteAction);
              } else {
                UserManager.getInstance().login(NewsDetailActivity.this);
              }
            }
          });
    }
    // Type "1" hides the favorite icon. Every other type, including a null type, calls
    // completeTask with 200.
    if (type != null && type.equals("1")){
      rightIconImage.setVisibility(View.GONE);
    } else {
      TaskCompleteUtils.completeTask(200);
    }
    // Loading stays visible until a CounterHolder event from the web fragment hides it or swaps it
    // for the error view.
    showLoading();
  }

  /**
   * A title tap posts StubMarkerFive, which the web fragment answers by smooth-scrolling its list
   * to position 0.
   */
  private void ensureTitleClick() {
    mTitleTextView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        RxEventBus.getInstance().post(new StubMarkerFive());
      }
    });
  }

  private void ensureViews() {
    webFragment = NewsDetailWebFragment.newInstance(url,fid);
    // replace keeps a single fragment in the content frame. commitAllowingStateLoss avoids the
    // exception a plain commit throws after state has been saved.
    getSupportFragmentManager().beginTransaction().replace(R.id.flayout_news_detail_content, webFragment).commitAllowingStateLoss();
  }
  @Override protected int getContentViewLayoutId() {
    return R.layout.wzry_activity_news_detail;
  }

  @Override protected View getLoadingTargetView() {
    return ButterKnife.findById(this, R.id.view_news_detail_target);
  }

  @Override protected void onSaveInstanceState(Bundle outState) {

  }

  @Override protected boolean isBindRxBus() {
    return true;
  }

  /**
   * Each subscription here ends at DESTROY. For ScoredLabel, score 10 reruns the favorite query
   * and score 11 shows the login failure toast. Any other score is ignored.
   */
  @Override protected void onRxEventSubscriber() {
    RxEventBus.getInstance()
        .observe(ScoredLabel.class)
        .compose(RxTransformers.<ScoredLabel>bindUntilEvent(lifecycleSubject,
            RxLifeCycleEvent.DESTROY))
        .subscribe(new RxEventSubscriber<ScoredLabel>() {
          @Override public void onSuccessEvent(final ScoredLabel event) {
            handleScoredLabel(event);
          }

          private void handleScoredLabel(final ScoredLabel event) {
            switch (event.score) {
              case 10:
                startLoadIsCollectData();
                break;
              case 11:
                ToastUtils.show(WzryApplication.getContext(), ResourceUtil.getString(R.string.login_failure));
                break;
            }
          }
        });
    RxEventBus.getInstance()
        .observe(CounterHolder.class)
        .compose(RxTransformers.<CounterHolder>bindUntilEvent(lifecycleSubject,
            RxLifeCycleEvent.DESTROY))
        .subscribe(new RxEventSubscriber<CounterHolder>() {
          @Override public void onSuccessEvent(CounterHolder event) {
            handleCounterHolder(event);
          }

          private void handleCounterHolder(CounterHolder event) {
            // Counter 0, or any value not listed, shows loading. Counter 1 hides loading, and
            // counter 2 shows the error view with a fixed failure text. These are the values the
            // web fragment posts.
            switch (event.counter) {
              case 0:
                showLoading();
                break;
              case 1:
                hideLoading();
                break;
              case 2:
                showError("加载失败");
                break;
              default:
                showLoading();
                break;
            }
          }
        });
    AccountOfflineHandler.subscribeAccountOffline(this.lifecycleSubject, this);
  }

  /**
   * The query runs only for a logged-in user when both id and type are set. Otherwise the icon
   * keeps its current drawable.
   */
  private void startLoadIsCollectData() {
    if (UserManager.getInstance().isLogin()) {
      if (id != null && type != null) {
        presenter.queryFavoriteStatus(id, type);
      }
    }
  }

  /**
   * type, id and url stay null when they are missing from the extras. The page view is tracked
   * only when both type and id are present.
   */
  @Override protected void getBundleExtras(Bundle extras) {
    type= extras.getString("type");
    id = extras.getString("id");
    url = extras.getString("url");
    if (extras.containsKey("fid")){
      fid = extras.getString("fid");
    }
    if (type != null && id!=null) {
      Logger.log("EmptyResponseSubscriber", "type=" + type + "id=" + id+"fid="+fid);
      StatisticsManager.getInstance().trackPageView(type, id);
    }
  }

  /**
   * Keeps mIsFavorited in step with the icon, so the next tap sends the opposite action.
   */
  @Override public void changeFavoriteStatus(boolean isFavorite) {
    if (isFavorite) {
      mIsFavorited = isFavorite;
      rightIconImage.setImageResource(R.drawable.icon_collected);
    } else {
      mIsFavorited = isFavorite;
      rightIconImage.setImageResource(R.drawable.icon_video_collect);
    }
  }

  /**
   * After the base retry, StubMarkerSeventeen makes the web fragment reload the page and refresh
   * its comments.
   */
  @Override public void onReloadWhenError() {
    super.onReloadWhenError();
    RxEventBus.getInstance().post(new StubMarkerSeventeen());
  }

  @Override protected boolean isNeedImmersionStyle() {
    return false;
  }

  @Override protected void doImmersionStyle() {
    // The status bar styling is applied through the web fragment, using the default immersion
    // color and dark status bar text.
    ImmersionBar.with(webFragment).statusBarColor(R.color.default_immersion_color).statusBarDarkFont(true).init();
  }

  @Override
  public void onBackPressed() {
    // The web fragment handles the back press first; the activity closes only when the fragment
    // returns false.
    if (!webFragment.onBackPressed()) {
      super.onBackPressed();
    }
  }

}
