/*
 * Presents one game's page: a horizontal carousel of pictures and videos, a header and a footer
 * that each hold a download button, a stack of HTML content blocks and a share action. onCreate
 * wires up the carousel and asks the presenter to load. The presenter then calls the show methods,
 * and showGameInfoData creates both download wrappers and the share click handler. Event-bus
 * subscriptions refresh the download buttons, show or hide the header and footer, and complete
 * tasks. The datas list is shared by the adapter and the click handler, so both must always refer
 * to the same list object.
 */
package com.sj4399.gamehelper.wzry.app.ui.home.game;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.recyclerview.listeners.OnItemClickListener;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.app.ui.home.game.picturepreview.PicturePreviewActivity;
import com.sj4399.gamehelper.wzry.app.ui.home.game.video.PlayerVideoActivity;
import com.sj4399.gamehelper.wzry.app.uicomm.SimpleMvpActivity;
import com.sj4399.gamehelper.wzry.app.widget.ProgressButton;
import com.sj4399.gamehelper.wzry.event.Caption;
import com.sj4399.gamehelper.wzry.event.CounterHolder;
import com.sj4399.gamehelper.wzry.event.IndexHolder;
import com.sj4399.gamehelper.wzry.event.RowLabel;
import com.sj4399.gamehelper.wzry.core.download.util.DownloadButtonWrapper;
import com.sj4399.gamehelper.wzry.data.model.GameInfoEntity;
import com.sj4399.gamehelper.wzry.data.model.honorgame.CarouselEntity;
import com.sj4399.gamehelper.wzry.data.model.honorgame.DetailContentEntity;
import com.sj4399.gamehelper.wzry.data.model.honorgame.ShareEntity;
import com.sj4399.gamehelper.wzry.utils.ShareUtils;
import com.sj4399.gamehelper.wzry.utils.TaskCompleteUtils;
import com.sj4399.gamehelper.wzry.utils.ViewUtils;
import com.sj4399.gamehelper.wzry.utils.TextFormatUtils;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.functions.Action1;

public class HonorGameActivity
    extends SimpleMvpActivity<HonorGamePresenter>
    implements HonorGameContract.IView {
  @BindView(R.id.LinearLayout1) LinearLayout layout;
  @BindView(R.id.recyler_comm_list_view) RecyclerView recyclerView;
  @BindView(R.id.flayout_gamemgr_bottom_button) LinearLayout mBottomLayout;
  @BindView(R.id.progressbtn_gamemgr_game_download) ProgressButton gameDownloadBtn;
  @BindView(R.id.rlayout_game_detail_top) RelativeLayout mTopGameLayout;
  @BindView(R.id.sdv_game_detail_top_icon) SimpleDraweeView gameIconView;
  @BindView(R.id.progressbtn_game_detail_top_download) ProgressButton mTopGameDownloadBtn;
  @BindView(R.id.text_game_detail_top_title) TextView gameTitleTextView;
  @BindView(R.id.text_game_detail_top_size) TextView sizeTextView;
  @BindView(R.id.text_game_detail_top_downloads) TextView downloadsTextView;
  @BindView(R.id.text_share) TextView textShare;
  /**
   * Checked with contains against the text that getColorFromHtml returns, so a title whose class
   * value contains this word gets the welfare styling.
   */
  private final String COLOR_FROM_HTML = "red";
  /**
   * Both wrappers are created in showGameInfoData and stay null until then, which is why onDestroy
   * and the install handler check for null.
   */
  DownloadButtonWrapper honorDownloadButtonWrap;
  DownloadButtonWrapper topGameDownloadWrap;
  GameInfoEntity gameInfoEntity = null;
  /**
   * showCarouselData replaces this list rather than filling it, and the click handler indexes
   * whichever list it holds at click time.
   */
  List<CarouselEntity> datas = new ArrayList<>();
  private CarouselAdapter adapter;
  private ShareEntity shareEntity;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(ResourceUtil.getString(R.string.title_game_manager_center));

    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    this.recyclerView.setLayoutManager(layoutManager);
    adapter = new CarouselAdapter(HonorGameActivity.this, datas);
    recyclerView.setAdapter(adapter);

    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override public void onItemClick(View view, Object item, int position) {
        Bundle bundle = new Bundle();
        // The position comes from the adapter, so this only works while datas is the adapter's own
        // list, which showCarouselData keeps true. type must not be null because equals is called
        // on it, and types other than 1 and 2 do nothing.
        CarouselEntity carouselEntity = datas.get(position);
        if (carouselEntity.type.equals("2")) {
          bundle.putString("videoPicUrl", carouselEntity.pic);
          bundle.putString("title", carouselEntity.title);
          bundle.putString("url", carouselEntity.mp4);
          AppRouter.launchActivity(HonorGameActivity.this, PlayerVideoActivity.class, bundle);
        } else if (carouselEntity.type.equals("1")) {
          // Worked example: types [1, 2, 1] give picUrlList [pic0, pic2]. The third item was bound
          // with index 1, since one type 1 item comes before it, so the preview opens at pic2. The
          // index is set only in bindItemData, so it relies on the item having been bound.
          ArrayList<String> picUrlList = new ArrayList<>();
          for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).type.equals("1")) {
              picUrlList.add(datas.get(i).pic);
            }
          }
          bundle.putInt("position", Integer.parseInt(carouselEntity.index));
          bundle.putSerializable("picUrlList", picUrlList);
          AppRouter.launchActivity(HonorGameActivity.this, PicturePreviewActivity.class, bundle);
        }
      }
    });

    // Loading starts only after the adapter exists, because showCarouselData calls
    // adapter.setItems on it.
    this.presenter.loadData();
  }

  @Override protected void onResume() {
    super.onResume();
    // The hidden-keyboard mode is applied again on every resume, not just once at creation.
    this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
  }

  /**
   * Called from showGameInfoData, so sharing is wired only after game info arrives. shareEntity is
   * read when the user clicks, not when the handler is wired, so share data set later still
   * reaches the dialog. The number 300 matches the value the Caption handler checks.
   */
  private void initClickListener() {
    RxViewUtil.throttleClicks(textShare, new Action1() {
      @Override public void call(Object o) {
        ShareUtils.showShareDialog(getSupportFragmentManager(), HonorGameActivity.this, shareEntity,
            "游戏管理中心", 300);
      }
    });
  }

  /**
   * Rebinds both buttons to the current URL. This needs both wrappers to exist whenever
   * gameInfoEntity is set, and showGameInfoData only calls it after building them. Before any game
   * info has arrived it does nothing.
   */
  private void refreshGameDownloadStatus() {
    if (gameInfoEntity != null) {
      this.topGameDownloadWrap.bindDownloadUrl(this.gameInfoEntity.downloadUrl);
      this.honorDownloadButtonWrap.bindDownloadUrl(this.gameInfoEntity.downloadUrl);
    }
  }

  @Override protected boolean isBindRxBus() {
    return true;
  }

  /**
   * Sets up four bus subscriptions. Each one is composed with the lifecycle subject and ends at
   * the DESTROY event.
   */
  @Override protected void onRxEventSubscriber() {
    RxEventBus.getInstance()
        .observe(RowLabel.class)
        .compose(RxTransformers.bindUntilEvent(this.lifecycleSubject, RxLifeCycleEvent.DESTROY))
        .subscribe(new RxEventSubscriber() {
          @Override public void onSuccessEvent(Object event) {
            handleAppInstallEvent(((RowLabel) event));
          }

          public void handleAppInstallEvent(RowLabel rowLabel) {
            // Reacts only to labels that contain the package name built from the two concatenated
            // pieces, and only once game info has created the wrappers. The null check on one
            // wrapper covers the other, because both are created in the same call. Each wrapper is
            // rebound to its own current URL to refresh its state.
            if (honorDownloadButtonWrap != null && rowLabel.label.contains("com.tencent.tmgp"
                + ".sgame")) {
              honorDownloadButtonWrap.bindDownloadUrl(honorDownloadButtonWrap.getUrl());
              topGameDownloadWrap.bindDownloadUrl(topGameDownloadWrap.getUrl());
              // Only row 0 also completes task 100 and records the install event; other rows just
              // refresh the buttons.
              if (rowLabel.row == 0) {
                TaskCompleteUtils.completeTask(100);
                AnalyticsManager.getInstance().trackGameInstallComplete(HonorGameActivity.this,
                    "安装完成");
              }
            }
          }
        });

    RxEventBus.getInstance()
        .observe(CounterHolder.class)
        .compose(RxTransformers.bindUntilEvent(this.lifecycleSubject, RxLifeCycleEvent.DESTROY))
        .subscribe(new RxEventSubscriber() {
          @Override public void onSuccessEvent(Object event) {
            handleCounter(((CounterHolder) event));
          }

          public void handleCounter(CounterHolder counterHolder) {
            // Only a counter of exactly 1 shows the header and footer. A value of 0, 2 or anything
            // else hides both, overriding what showGameInfoData set.
            if (counterHolder.counter == 1) {
              ViewUtils.setViewVisible(mBottomLayout, true);
              ViewUtils.setViewVisible(mTopGameLayout, true);
            } else {
              ViewUtils.setViewVisible(mBottomLayout, false);
              ViewUtils.setViewVisible(mTopGameLayout, false);
            }
          }
        });

    RxEventBus.getInstance()
        .observe(IndexHolder.class)
        .compose(RxTransformers.bindUntilEvent(this.lifecycleSubject, RxLifeCycleEvent.DESTROY))
        .subscribe(new RxEventSubscriber() {
          @Override public void onSuccessEvent(Object event) {
            handleRefresh((IndexHolder) event);
          }

          public void handleRefresh(IndexHolder indexHolder) {
            // The event's contents are ignored; any IndexHolder event triggers a refresh.
            refreshGameDownloadStatus();
          }
        });

    RxEventBus.getInstance()
        .observe(Caption.class)
        .compose(RxTransformers.bindUntilEvent(this.lifecycleSubject, RxLifeCycleEvent.DESTROY))
        .subscribe(new RxEventSubscriber() {
          @Override public void onSuccessEvent(Object event) {
            handleCaption((Caption) event);
          }

          public void handleCaption(Caption caption) {
            // The text must equal "300" exactly, so the parse below always yields 300 and cannot
            // fail.
            if (caption != null && caption.text.equals(String.valueOf(300))) {
              TaskCompleteUtils.completeTask(Integer.parseInt(caption.text));
            }
          }
        });
  }

  @Override protected void getBundleExtras(Bundle bundle) {
    super.getBundleExtras(bundle);
  }

  @Override protected int getContentViewLayoutId() {
    return R.layout.wzry_activity_game_manager;
  }

  @Override protected void onDestroy() {
    // The wrappers are null if game info never arrived. Their listeners are detached before
    // super.onDestroy runs.
    if (this.honorDownloadButtonWrap != null) {
      this.honorDownloadButtonWrap.detachListener();
    }
    if (this.topGameDownloadWrap != null) {
      this.topGameDownloadWrap.detachListener();
    }
    super.onDestroy();
  }

  @Override protected HonorGamePresenter createPresenter() {
    return new HonorGamePresenter();
  }

  /**
   * This page has no load-more UI, so these three hooks do nothing.
   */
  @Override public void showLoadMoreView() {

  }

  @Override public void showNoMoreView() {

  }

  @Override public void hideLoadmoreView() {

  }

  @Override protected View getLoadingTargetView() {
    // The loading and error states cover the flayout_content view.
    return ButterKnife.findById(this, R.id.flayout_content);
  }

  @Override public void loadCompleted() {
    this.hideLoading();
  }

  @Override public void onReloadWhenError() {
    super.onReloadWhenError();
    // Reloads the whole page, starting again from the loading state.
    this.presenter.loadData();
  }

  @Override public void showGameInfoData(GameInfoEntity gameInfoEntity) {
    // A null entity leaves the header and footer unchanged and creates no wrappers, so the
    // download buttons and sharing stay unwired.
    if (gameInfoEntity != null) {
      this.mTopGameLayout.setVisibility(View.VISIBLE);
      this.mBottomLayout.setVisibility(View.VISIBLE);
      this.gameInfoEntity = gameInfoEntity;
      FrescoHelper.loadImage(this.gameIconView, this.gameInfoEntity.icon);
      this.gameTitleTextView.setText(this.gameInfoEntity.gameName);
      this.sizeTextView.setText(this.gameInfoEntity.size);
      this.downloadsTextView.setText(TextFormatUtils.formatDownloads(this.gameInfoEntity.downloads));

      this.mTopGameDownloadBtn.setCurrentText(ResourceUtil.getString(R.string.download_normal));
      this.topGameDownloadWrap =
          new DownloadButtonWrapper(this.mTopGameDownloadBtn, this.gameInfoEntity,
              this.getSupportFragmentManager(), "顶部下载按钮");
      // bindDownloadUrl is called only with a non-null URL. refreshGameDownloadStatus below calls it
      // again for both buttons.
      if (this.gameInfoEntity.downloadUrl != null) {
        this.topGameDownloadWrap.bindDownloadUrl(this.gameInfoEntity.downloadUrl);
      }

      this.gameDownloadBtn.setCurrentText(ResourceUtil.getString(R.string.download_normal));
      this.honorDownloadButtonWrap =
          new DownloadButtonWrapper(this.gameDownloadBtn, this.gameInfoEntity,
              this.getSupportFragmentManager(), "底部下载按钮");
      if (this.gameInfoEntity.downloadUrl != null) {
        this.honorDownloadButtonWrap.bindDownloadUrl(this.gameInfoEntity.downloadUrl);
      }
      this.refreshGameDownloadStatus();
      initClickListener();
    }
  }

  @Override public void showCarouselData(List<CarouselEntity> data) {
    // Keeps datas and the adapter on the same list object, which the click handler's
    // datas.get(position) depends on.
    this.datas = data;
    adapter.setItems(datas);
  }

  @Override public void showContentData(List<DetailContentEntity> data) {
    // Each entry is appended to layout and earlier views are never removed, so every call adds
    // another full set. A null list adds nothing.
    if (data != null) {
      for (int i = 0; i < data.size(); i++) {
        View view = getLayoutInflater().inflate(R.layout.wzry_activity_game_des_content, null);
        TextView title = (TextView) view.findViewById(R.id.text_introduction_title);
        String colorStr = getColorFromHtml(data.get(i).title);
        TextView ml = (TextView) view.findViewById(R.id.text_introduction_content);
        // Example: the title "<h2 class=red>Gifts</h2>" gives colorStr "red>", which contains red,
        // so it gets the welfare background and title color. "<h2>Intro</h2>" gives an empty
        // string and the summary background.
        if (colorStr.contains(COLOR_FROM_HTML)) {
          title.setBackgroundDrawable(
              ResourceUtil.getDrawable(R.drawable.bg_game_center_welfare));
          title.setTextColor(
              ResourceUtil.getColor(R.color.color_honor_game_activity_title));
        } else {
          title.setBackgroundDrawable(
              ResourceUtil.getDrawable(R.drawable.bg_game_center_summary));
        }
        title.setText(filtrationHtml(data.get(i).title));
        // The title is shown as filtered plain text, while the body is rendered with
        // Html.fromHtml.
        ml.setText(Html.fromHtml(data.get(i).content));
        layout.addView(view);
      }
    }
  }

  private String getColorFromHtml(String html) {
    // The pattern is anchored at the start: "<h2", optional whitespace, "class=", and then group 1
    // captures the word characters plus the closing ">". A quoted value such as class="red" does
    // not match, because a quote is not a word character, so the method returns an empty string.
    String regEx_html = "^<h2[\\s]*class=([\\w]*>)"; //定义HTML标签的正则表达式
    Pattern p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
    Matcher m_html = p_html.matcher(html);
    if (m_html.find()) {
      String color = m_html.group(1);
      return color;
    } else {
      return "";
    }
  }

  /**
   * Removes only the exact tags "<h2>", "</h2>" and "<h2 class=red>", then trims. For example,
   * "<h2 class=red> Gifts </h2>" becomes "Gifts", while a tag with any other class value stays in
   * the text.
   */
  private String filtrationHtml(String htmlStr) {
    String result = htmlStr.replace("<h2>", "");
    result = result.replace("</h2>", "");
    return result.replace("<h2 class=red>", "").replace("</h2>", "").trim();
  }

  @Override public void showShareData(ShareEntity data) {
    // A null argument keeps any share data set earlier.
    if (data != null) {
      this.shareEntity = data;
    }
  }
}
