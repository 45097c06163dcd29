/*
 * Hosts a team group chat: an IM chat fragment fills the content area, and a collapsible app bar
 * above it shows the team's title, portrait, glory points, declaration, member count, leaders and
 * shortcut buttons. getBundleExtras reads the ids. The id feeds a ChattingTeamPresenter whose load
 * callback fills the header through initDropMenu and whose sign-in callback adds points. Back and
 * header-toggle clicks work at once, while the other shortcuts are wired only after the first
 * successful load. Event-bus subscriptions, alive until destroy, keep the header in step with
 * bans, member joins and departures, renames, avatar changes, dissolution, and copy/report
 * requests on chat messages.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamchatting;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.a4399.library_emoji.utils.Util;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.uicomm.SingleFragmentActivity;
import com.sj4399.gamehelper.wzry.app.widget.TeamRoleView;
import com.sj4399.gamehelper.wzry.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.wzry.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.wzry.app.widget.guide2.Guide;
import com.sj4399.gamehelper.wzry.app.widget.guide2.GuideHelper;
import com.sj4399.gamehelper.wzry.app.widget.listener.AppBarStateChangeListener;
import com.sj4399.gamehelper.wzry.app.widget.menu.chattingreport.ChattingReportPopup;
import com.sj4399.gamehelper.wzry.app.widget.screenshot.ScreenShotHelper;
import com.sj4399.gamehelper.wzry.data.model.GetResultEntity;
import com.sj4399.gamehelper.wzry.data.model.GuideEntity;
import com.sj4399.gamehelper.wzry.data.model.TeamChattingInfoContentEntity;
import com.sj4399.gamehelper.wzry.data.model.TeamChattingInfoEntity;
import com.sj4399.gamehelper.wzry.data.model.UserEntity;
import com.sj4399.gamehelper.wzry.data.model.team.TeamMemberEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.UserStoreInfoEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.event.ChatMessageEntity;
import com.sj4399.gamehelper.wzry.event.ImBanChangedEvent;
import com.sj4399.gamehelper.wzry.event.IndexFlag;
import com.sj4399.gamehelper.wzry.event.NameHolder;
import com.sj4399.gamehelper.wzry.event.NicknameHolder;
import com.sj4399.gamehelper.wzry.event.PhoneHolder;
import com.sj4399.gamehelper.wzry.event.TeamChattingFinishEvent;
import com.sj4399.gamehelper.wzry.event.TeamMemberLeftEvent;
import com.sj4399.gamehelper.wzry.event.TextWrapper;
import com.sj4399.gamehelper.wzry.imsdk.IMManager;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.AppUtils;
import com.sj4399.gamehelper.wzry.utils.DateUtils;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class ChattingTeamActivity extends SingleFragmentActivity {

  @BindView(R.id.chatting_team_toolbar_title) TextView mToolbarTitle;
  @BindView(R.id.chatting_team_title_glory_point) TextView mTitleGloryPoint;
  @BindView(R.id.chatting_team_protrait) SimpleDraweeView mTeamProtrait;
  @BindView(R.id.chatting_team_glory_point) TextView mTeamGloryPoint;
  @BindView(R.id.chatting_team_declaration) TextView mTeamDeclaration;
  @BindView(R.id.chatting_team_ban_cover) TextView mBanTextView;
  @BindView(R.id.chatting_team_cover) View mCover;
  @BindView(R.id.chatting_team_root_view) FrameLayout mRootView;
  @BindView(R.id.toolbar) Toolbar mToolbar;
  @BindView(R.id.chatting_team_back_btn) ImageView mBackBtn;
  @BindView(R.id.chatting_team_apply_for) FrameLayout mTeamApplyFor;
  @BindView(R.id.team_manager_leader) TeamRoleView mLeader;
  @BindView(R.id.team_manager_assistant_leader0) TeamRoleView mAssistantLeader0;
  @BindView(R.id.team_manager_assistant_leader1) TeamRoleView mAssistantLeader1;
  @BindView(R.id.chatting_team_drop_icon) ImageView mTeamDropIcon;
  @BindView(R.id.chatting_team_collapsing_toolbar) CollapsingToolbarLayout mCollapsingToolbar;
  @BindView(R.id.chatting_team_member) TextView mTeamMember;
  @BindView(R.id.chatting_team_dynamic) TextView mTeamDynamic;
  @BindView(R.id.chatting_team_signin) TextView mSignin;
  @BindView(R.id.chatting_team_drop_item) LinearLayout mTeamInfoMenu;
  @BindView(R.id.chatting_team_red_remind) ImageView mRedRemind;
  @BindView(R.id.chatting_team_app_bar) AppBarLayout mAppBar;
  @BindView(R.id.chatting_team_rank) TextView mTeamRank;

  /**
   * Latest team info from a successful load; null until then, so the handlers that read it check
   * for null first.
   */
  private TeamChattingInfoEntity mData;
  private ChattingTeamPresenter mPresenter;
  private Fragment mFragment;
  /**
   * Set when the last load failed; expandedAppBar reads it to retry the load when the header is
   * opened again.
   */
  private boolean isLoadError = false;
  // 判断是否初次加载成功
  private boolean isFirst = true;
  /**
   * Running glory-point total, seeded from the loaded data and increased by each successful
   * sign-in.
   */
  private int mPoints;
  /**
   * Team id passed to the presenter and to every team page and report route opened from here.
   */
  private String mId;
  /**
   * Id handed to the IM library to build the chat fragment; kept separate from mId.
   */
  private String mTeamId;

  /**
   * Builds the chat fragment lazily and caches it, so repeated calls return the same instance that
   * startActivityForResult later forwards to.
   */
  @Override protected Fragment getContentFragment() {
    if (mFragment == null) {
      mFragment = IMManager.getInstance().getTribeChattingFragment(mTeamId);
    }
    return mFragment;
  }

  /**
   * Camera-capture intents are started through the chat fragment so that the fragment, not the
   * activity, receives the result; all other intents take the normal activity path.
   */
  @Override public void startActivityForResult(Intent intent, int requestCode) {
    String action = intent.getAction();
    if (!TextUtils.isEmpty(action) && action.contains("IMAGE_CAPTURE")) {
      mFragment.startActivityForResult(intent, requestCode);
    } else {
      super.startActivityForResult(intent, requestCode);
    }
  }

  /**
   * Shows or hides the mute banner from the stored IM stop time, which is in seconds; empty or "0"
   * means not muted.
   */
  private void beBanTextTips() {
    String userStoreInfoEntity = UserManager.getInstance().getImStopTime();
    if (TextUtils.isEmpty(userStoreInfoEntity) || "0".equals(userStoreInfoEntity)) {
      mBanTextView.setVisibility(View.GONE);
    } else {
      mBanTextView.setVisibility(View.VISIBLE);
      // Seconds are scaled to milliseconds for formatting, e.g. a stored "1500000000" becomes
      // 1500000000000 ms before the date is printed.
      mBanTextView.setText("你已被队长禁言至: "
          + DateUtils.formatDate(Long.parseLong(userStoreInfoEntity) * 1000,
          "yyyy-MM-dd HH:mm:ss"));
      // The empty listener still makes the banner clickable, so taps on it are consumed instead of
      // reaching the views beneath.
      mBanTextView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
        }
      });
    }
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The title stays hidden until initDropMenu has a team name to put in it.
    mToolbarTitle.setVisibility(View.INVISIBLE);
    listenterToolbarLayout();
    beBanTextTips();
    setMustListener();

    mPresenter = new ChattingTeamPresenter(mId);
    // The load runs before its callback is set; the result is reported through the LoadResult set
    // just below.
    mPresenter.loadTeamInfo();

    mPresenter.setLoadResult(new ChattingTeamPresenter.LoadResult() {

      @Override public void success(TeamChattingInfoContentEntity teamChattingInfoEntity) {
        initDropMenu(teamChattingInfoEntity.content);
        // The extra listeners are wired on the first success only, so a reload after an error or
        // an avatar reset does not register them twice.
        if (isFirst) {
          isFirst = false;
          setOtherListener();
        }
        isLoadError = false;
      }

      @Override public void fail() {
        isLoadError = true;
      }
    });

    mPresenter.setSigninResult(new ChattingTeamPresenter.SigninResult() {
      @Override public void success(GetResultEntity resultEntity) {
        // Sign-in reward: the result string is the points gained, shown in a toast and added to
        // the total.
        ToastUtils.show(ChattingTeamActivity.this, "荣耀点数+" + resultEntity.result);
        // Selected marks today's sign-in as done; the sign-in click handler reads it to block a
        // second attempt.
        mSignin.setSelected(true);

        // e.g. a total of 120 and a result of "5" give 125, which is written into both the
        // collapsed-bar label and the header label.
        mPoints += Integer.parseInt(resultEntity.result);
        String formattedString =
            ResourceUtil.getFormattedString(R.string.team_points_nums, String.valueOf(mPoints));
        mTitleGloryPoint.setText(formattedString);
        mTeamGloryPoint.setText(formattedString);
      }

      @Override public void fail(String message) {
        ToastUtils.show(ChattingTeamActivity.this, message);
      }
    });
  }

  @Override protected boolean isNeedImmersionStyle() {
    return false;
  }

  @Override protected void initToolbar() {
  }

  /**
   * mId keeps its previous value when the "id" key is absent, while mTeamId is always overwritten,
   * possibly with null.
   */
  @Override protected void getBundleExtras(Bundle extras) {
    super.getBundleExtras(extras);
    if (extras.containsKey("id")) {
      mId = extras.getString("id");
    }
    mTeamId = extras.getString("team_id");
  }

  /**
   * Tracks app-bar state. mTitleGloryPoint's visibility doubles as the collapsed/open flag that
   * expandedAppBar tests.
   */
  private void listenterToolbarLayout() {
    mAppBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
      @Override
      public void onStateChanged(AppBarLayout appBarLayout, AppBarStateChangeListener.State state) {
        // Collapsed: points move into the toolbar, the cover is removed, and the arrow points down
        // to offer expanding.
        if (state == State.COLLAPSED) {
          //折叠状态
          if (mTitleGloryPoint != null) {
            mTitleGloryPoint.setVisibility(View.VISIBLE);
            mCover.setVisibility(View.GONE);
            mTeamDropIcon.setImageResource(R.drawable.icon_pull_down);
          }
        } else {
          //展开或中间状态
          if (mTitleGloryPoint != null) {
            if (state == State.EXPANDED) {
              //展开状态
              mTeamDropIcon.setImageResource(R.drawable.icon_pull_up);
            }
            // In any non-collapsed state the toolbar points hide and the cover shows; the cover's
            // own click collapses the bar again.
            mTitleGloryPoint.setVisibility(View.GONE);
            mCover.setVisibility(View.VISIBLE);
            // The keyboard is hidden in the idle (partly open) state so it does not sit over the
            // header while it moves.
            if (state == State.IDLE) {
              Util.hideInputKeyboard(ChattingTeamActivity.this);
            }
          }
        }
      }
    });
  }

  /**
   * Fills the header from freshly loaded team info and stores it in mData for the event handlers
   * and the member-list click.
   */
  private void initDropMenu(TeamChattingInfoEntity data) {
    mData = data;
    mToolbarTitle.setVisibility(View.VISIBLE);
    mToolbarTitle.setText(data.title);

    UserStoreInfoEntity userStoreInfoEntity = UserManager.getInstance().getUserStoreInfo();
    // A non-empty corpsType other than "0" reveals the apply-list entry; its red dot is hidden
    // when there are no pending applications.
    if (!StringUtils.isEmpty(userStoreInfoEntity.corpsType) && !"0".equals(
        userStoreInfoEntity.corpsType)) {
      mTeamApplyFor.setVisibility(View.VISIBLE);
      if (!data.isHaveApply) {
        // 不带红点显示。
        mRedRemind.setVisibility(View.GONE);
      }
    }
    // Seeds the running total that sign-in increments build on.
    mPoints = Integer.parseInt(data.points);
    String formattedString =
        ResourceUtil.getFormattedString(R.string.team_points_nums, String.valueOf(data.points));
    mTitleGloryPoint.setText(formattedString);
    int teamSize = data.memberEntityList.size();
    // Both assistant slots are cleared first, so on a reload a slot with no matching member shows
    // blank rather than stale data.
    mAssistantLeader0.setTitleText("");
    mAssistantLeader0.setProtraitByUrl("");
    mAssistantLeader1.setTitleText("");
    mAssistantLeader1.setProtraitByUrl("");
    // Member types are compared as strings. Type "1" fills the leader slot, the first type "2"
    // fills the first assistant slot, and every other member is written into the second slot.
    for (int position = 0, assistantLeaderCount = 0; position < teamSize; position++) {
      final TeamMemberEntity member = data.memberEntityList.get(position);
      // 队长
      if ("1".equals(String.valueOf(member.type))) {
        mLeader.setTitleText(member.name);
        mLeader.setProtraitByUrl(AppUtils.buildImageUrl(member.uid));
        mLeader.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            AnalyticsManager.getInstance().trackTeamChattingAbout(ChattingTeamActivity.this, "战队队长");
            AppRouter.openPersonalHomePage(ChattingTeamActivity.this, member.uid);
          }
        });
      } else if ("2".equals(String.valueOf(member.type)) && assistantLeaderCount == 0) {
        // 副队长1
        mAssistantLeader0.setTitleText(member.name);
        mAssistantLeader0.setProtraitByUrl(AppUtils.buildImageUrl(member.uid));
        mAssistantLeader0.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            AnalyticsManager.getInstance().trackTeamChattingAbout(ChattingTeamActivity.this, "战队副队长1");
            AppRouter.openPersonalHomePage(ChattingTeamActivity.this, member.uid);
          }
        });
        // Counting here sends any later type-"2" member to the second slot.
        assistantLeaderCount++;
      } else {
        // 副队长2
        mAssistantLeader1.setTitleText(member.name);
        mAssistantLeader1.setProtraitByUrl(AppUtils.buildImageUrl(member.uid));
        mAssistantLeader1.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            AnalyticsManager.getInstance().trackTeamChattingAbout(ChattingTeamActivity.this, "战队副队长2");
            AppRouter.openPersonalHomePage(ChattingTeamActivity.this, member.uid);
          }
        });
      }
    }

    // The portrait loads only for a non-empty icon, so an empty icon leaves the current image,
    // including one set locally from an avatar change.
    if (!StringUtils.isEmpty(data.icon)) {
      FrescoHelper.loadImage(mTeamProtrait, data.icon);
    }
    mTeamGloryPoint.setText(formattedString);
    mTeamDeclaration.setText(data.slogan);
    mTeamMember.setText("成员 " + data.memberNow);
    // 是否签到
    if (data.isSingin) {
      mSignin.setSelected(true);
    } else {
      mSignin.setSelected(false);
    }
  }

  /**
   * Toggles the header. While the toolbar points are showing (collapsed, and also the start state
   * before any offset callback) it expands, first retrying the load if the last one failed;
   * otherwise it collapses.
   */
  private void expandedAppBar() {
    if (mTitleGloryPoint.getVisibility() != View.GONE) {
      if (isLoadError) {
        isLoadError = false;
        mPresenter.loadTeamInfo();
      }
      mAppBar.setExpanded(true);
    } else {
      mAppBar.setExpanded(false);
    }
  }

  /**
   * Listeners that must work before any data arrives: back, and three views that toggle the
   * header. All clicks are throttled against rapid repeats.
   */
  private void setMustListener() {
    RxViewUtil.throttleClicks(mBackBtn, new Action1() {
      @Override public void call(Object o) {
        finishSelfByToolbarBack();
      }
    });
    RxViewUtil.throttleClicks(mTeamInfoMenu, new Action1() {
      @Override public void call(Object o) {
        expandedAppBar();
      }
    });
    RxViewUtil.throttleClicks(mCover, new Action1() {
      @Override public void call(Object o) {
        expandedAppBar();
      }
    });
    RxViewUtil.throttleClicks(mToolbar, new Action1() {
      @Override public void call(Object o) {
        expandedAppBar();
      }
    });
  }

  /**
   * Shortcuts that depend on loaded team data; installed once after the first successful load.
   */
  private void setOtherListener() {
    RxViewUtil.throttleClicks(mTeamApplyFor, new Action1() {
      @Override public void call(Object o) {
        AppRouter.openTeamApplyList(ChattingTeamActivity.this, mId);
        AnalyticsManager.getInstance().trackTeamChattingAbout(ChattingTeamActivity.this, "战队申请列表");
      }
    });
    RxViewUtil.throttleClicks(mSignin, new Action1() {
      @Override public void call(Object o) {
        // Sign-in is tried only when loginIfNeeded returns false. An already-selected button gives
        // a toast instead of another request. The analytics event is tracked on every click.
        if (!UserManager.getInstance().loginIfNeeded(ChattingTeamActivity.this)) {
          if (mSignin.isSelected()) {
            ToastUtils.show(ChattingTeamActivity.this, "已签到过,请明天再来~");
          } else {
            mPresenter.signin();
          }
        }
        AnalyticsManager.getInstance().trackTeamChattingAbout(ChattingTeamActivity.this, "战队签到");
      }
    });
    RxViewUtil.throttleClicks(mTeamMember, new Action1() {
      @Override public void call(Object o) {
        // Before any successful load mData is null, and the member list is not opened.
        if (mData != null) {
          AppRouter.openTeamMemberList(ChattingTeamActivity.this, mId, mData.title);
        }
        AnalyticsManager.getInstance().trackTeamChattingAbout(ChattingTeamActivity.this, "战队成员");
      }
    });
    RxViewUtil.throttleClicks(mTeamDynamic, new Action1() {
      @Override public void call(Object o) {
        AppRouter.openTeamMoment(ChattingTeamActivity.this, mId);
        AnalyticsManager.getInstance().trackTeamChattingAbout(ChattingTeamActivity.this, "战队动态");
      }
    });
    RxViewUtil.throttleClicks(mTeamProtrait, new Action1() {
      @Override public void call(Object o) {
        AppRouter.openTeamManager(ChattingTeamActivity.this, mId);
        AnalyticsManager.getInstance().trackTeamChattingAbout(ChattingTeamActivity.this, "战队头像");
      }
    });
    RxViewUtil.throttleClicks(mTeamRank, new Action1() {
      @Override public void call(Object o) {
        AnalyticsManager.getInstance().trackTeamEntrance(ChattingTeamActivity.this);
        AppRouter.openTeamRank(ChattingTeamActivity.this);
      }
    });
  }

  /**
   * Shows the team-rank guide pointing at mTeamRank only while GuideHelper reports that the
   * "guide_team_rank" guide should still be shown.
   */
  private void showTeamRankGuide() {
    if (GuideHelper.shouldShowGuide("guide_team_rank")) {
      List<Guide.GuideItem> guideItems = new ArrayList<>();
      guideItems.add(GuideHelper.createGuideItem(this,
          new GuideEntity(mTeamRank, R.drawable.team_entrance, Guide.State.RECT, -56, -125, 0, 0, 0,
              0)));
      GuideHelper.showGuides(guideItems, "guide_team_rank", this);
    }
  }

  @Override protected int getContentViewLayoutId() {
    return R.layout.wzry_activity_chatting_team;
  }

  @Override protected void doImmersionStyle() {
    ImmersionBar.with(this).statusBarColor(R.color.default_immersion_color).statusBarDarkFont(true, 0.5f).fitsSystemWindows(true).keyboardEnable(true).init();
  }

  @Override protected boolean isBindRxBus() {
    return true;
  }

  /**
   * Every subscription below is bound until the DESTROY lifecycle event, so none outlives the
   * activity.
   */
  @Override protected void onRxEventSubscriber() {
    RxEventBus.getInstance()
        .observe(ImBanChangedEvent.class)
        .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
        .subscribe(new RxEventSubscriber<ImBanChangedEvent>() {
          @Override public void onSuccessEvent(ImBanChangedEvent event) {
            refreshBanTips(event);
          }

          // A ban change only re-reads the stored stop time; the event's contents are not used.
          public void refreshBanTips(ImBanChangedEvent event) {
            beBanTextTips();
          }
        });

    RxEventBus.getInstance()
        .observe(IndexFlag.class)
        .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
        .subscribe(new RxEventSubscriber<IndexFlag>() {
          @Override public void onSuccessEvent(IndexFlag event) {
            onMemberCountChanged(event);
          }

          public void onMemberCountChanged(IndexFlag flag) {
            if (flag != null && mData != null) {
              // Index 1 marks a join and bumps the count, e.g. "12" becomes "13"; an active flag
              // hides the apply-list red dot.
              if (1 == flag.index) {
                mData.memberNow = String.valueOf(Integer.parseInt(mData.memberNow) + 1);
                mTeamMember.setText("成员 " + mData.memberNow);
              }
              if (flag.active) {
                mRedRemind.setVisibility(View.GONE);
              }
            }
          }
        });

    RxEventBus.getInstance()
        .observe(TeamMemberLeftEvent.class)
        .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
        .subscribe(new RxEventSubscriber<TeamMemberLeftEvent>() {
          @Override public void onSuccessEvent(TeamMemberLeftEvent event) {
            onMemberLeft(event);
          }

          public void onMemberLeft(TeamMemberLeftEvent leftEvent) {
            if (leftEvent != null && mData != null) {
              // A departure lowers the stored count by one and redraws the label, e.g. "13"
              // becomes "12".
              mData.memberNow = String.valueOf(Integer.parseInt(mData.memberNow) - 1);
              mTeamMember.setText("成员 " + mData.memberNow);
            }
          }
        });

    RxEventBus.getInstance()
        .observe(NicknameHolder.class)
        .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
        .subscribe(new RxEventSubscriber<NicknameHolder>() {
          @Override public void onSuccessEvent(NicknameHolder event) {
            onDeclarationChanged(event);
          }

          public void onDeclarationChanged(NicknameHolder declaration) {
            if (declaration != null) {
              // The event's nickname field is what this handler writes into the declaration text.
              mTeamDeclaration.setText(declaration.nickname);
            }
          }
        });

    RxEventBus.getInstance()
        .observe(PhoneHolder.class)
        .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
        .subscribe(new RxEventSubscriber<PhoneHolder>() {
          @Override public void onSuccessEvent(PhoneHolder event) {
            onTeamNameChanged(event);
          }

          public void onTeamNameChanged(PhoneHolder phone) {
            if (phone != null) {
              // The event's phone field is what this handler writes into the toolbar title.
              mToolbarTitle.setText(phone.phone);
            }
          }
        });

    RxEventBus.getInstance()
        .observe(NameHolder.class)
        .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
        .subscribe(new RxEventSubscriber<NameHolder>() {
          @Override public void onSuccessEvent(NameHolder event) {
            onAvatarChanged(event);
          }

          public void onAvatarChanged(NameHolder path) {
            if (path != null) {
              // An empty path asks for a full reload from the server; otherwise a local image
              // file, if present, is shown at once without waiting for a reload.
              if (TextUtils.isEmpty(path.name)) {
                mPresenter.loadTeamInfo();
              } else {
                File image = new File(path.name);
                if (image.exists()) {
                  Uri imageUri = Uri.fromFile(image);
                  FrescoHelper.loadImage(mTeamProtrait, imageUri);
                }
              }
            }
          }
        });

    RxEventBus.getInstance()
        .observe(TeamChattingFinishEvent.class)
        .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
        .subscribe(new RxEventSubscriber<TeamChattingFinishEvent>() {
          @Override public void onSuccessEvent(TeamChattingFinishEvent event) {
            onFinishRequested(event);
          }

          public void onFinishRequested(TeamChattingFinishEvent finishEvent) {
            if (finishEvent != null) {
              finishSelfByToolbarBack();
            }
          }
        });

    RxEventBus.getInstance()
        .observe(TextWrapper.class)
        .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
        .subscribe(new RxEventSubscriber<TextWrapper>() {
          @Override public void onSuccessEvent(TextWrapper event) {
            onDissolveOrBan(event);
          }

          public void onDissolveOrBan(TextWrapper text) {
            if (text != null) {
              // The default text is a formatted string filled with the team title, or empty before
              // any load. A non-empty event text replaces it.
              String message =
                  ResourceUtil.getFormattedString(R.string.team_dissolve_or_ban,
                      mData != null ? mData.title : "");
              String texts = text.text;
              if (!TextUtils.isEmpty(texts)) {
                message = texts;
              }
              // The dialog cannot be cancelled, so confirming, which closes this screen, is the
              // only way out.
              DialogFactory.showConfirmWithOption(getSupportFragmentManager(), message,
                  ResourceUtil.getString(R.string.sure), false,
                  new ConfirmDialogFragment.OnDialogClickListener() {
                    @Override public void onDialogButtonClick(DialogInterface dialog, int which) {
                      finishSelfByToolbarBack();
                    }
                  }).setCancelable(false);
            }
          }
        });

    RxEventBus.getInstance()
        .observe(ChatMessageEntity.class)
        .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
        .subscribe(new RxEventSubscriber<ChatMessageEntity>() {
          @Override public void onSuccessEvent(ChatMessageEntity event) {
            onChatMessageReport(event);
          }

          public void onChatMessageReport(final ChatMessageEntity chatMessage) {
            if (chatMessage != null) {
              UserEntity loginUser = UserManager.getInstance().getUserEntity();

              // The popup opens unless the message is the logged-in user's own message of type 1.
              // When nobody is logged in, it always opens.
              if (loginUser == null || !chatMessage.userId.equals(loginUser.userId)
                  || 1 != chatMessage.type) {
                ChattingReportPopup popup = new ChattingReportPopup(mRootView);
                popup.showAtLocation(Gravity.BOTTOM, 0, 0);
                popup.updateButtons(chatMessage);
                popup.setClickResult(new ChattingReportPopup.ClickResult() {
                  @Override public void copyText() {
                    StringUtils.copyToClipboard(ChattingTeamActivity.this, chatMessage.content);
                  }

                  @Override public void reportContent() {
                    // The screenshot is taken at the moment report is tapped, while the popup may
                    // still be on screen, and may be null if capturing or saving failed.
                    AppRouter.openChattingReport(ChattingTeamActivity.this, mId, chatMessage.userId,
                        doScreenShot());
                  }
                });
              }
            }
          }
        });
  }

  /**
   * Captures mRootView to a bitmap and saves it as "screenshot". Returns null when capture fails
   * (after a toast) or when saving throws.
   */
  private File doScreenShot() {
    File screenShotFile = null;
    //截图
    Bitmap bitmap = ScreenShotHelper.getInstance().captureView(mRootView);
    if (bitmap != null) {
      try {
        //保存
        screenShotFile =
            ScreenShotHelper.getInstance().saveBitmap(ChattingTeamActivity.this, bitmap, "screenshot");
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      ToastUtils.show(ChattingTeamActivity.this, "截图失败");
    }

    return screenShotFile;
  }
}
