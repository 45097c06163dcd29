/*
 * Drives the header at the top of the dynamic list. When logged in it shows the user's avatar,
 * name, gender, level, official badge and team unread-message badge; when logged out it shows a
 * login prompt instead. initView looks up the child views, fills them from UserManager through
 * refreshUserInfo, then attaches the header to the parent once. The constructor subscribes to five
 * event-bus event types, each kept until the lifecycle subject emits DESTROY, and these re-run
 * refreshUserInfo, updateUserInfo or refreshMessageBadge. The follow, team-glory and avatar clicks
 * navigate only after loginIfNeeded returns false.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.header;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.app.ui.person.homepage.myfollow.MyFollowListActivity;
import com.sj4399.gamehelper.wzry.app.ui.team.teamfind.find.TeamFindActivity;
import com.sj4399.gamehelper.wzry.app.widget.GenderImageView;
import com.sj4399.gamehelper.wzry.app.widget.base.BaseWidget;
import com.sj4399.gamehelper.wzry.event.ScoredLabel;
import com.sj4399.gamehelper.wzry.event.NoticeWrapper;
import com.sj4399.gamehelper.wzry.event.UnreadMessageEvent;
import com.sj4399.gamehelper.wzry.event.ProgressHolder;
import com.sj4399.gamehelper.wzry.event.UserStoreInfoEvent;
import com.sj4399.gamehelper.wzry.data.model.UserEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.UserStoreInfoEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.imsdk.IMManager;
import com.sj4399.gamehelper.wzry.utils.AppUtils;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import rx.functions.Action1;
import rx.subjects.PublishSubject;

// 动态列表头部View
public class DynamicListHeaderView extends BaseWidget {
    private LinearLayout followButton; // 我关注的按钮
    private LinearLayout teamGloryButton; // 我的战队荣耀按钮
    private SimpleDraweeView avatarView; // 用户头像
    private GenderImageView genderView; // 用户性别
    private TextView userNameText; // 用户名称
    private TextView levelText; // 用户等级
    private LinearLayout teamGloryGuide; // 战队荣耀引导
    private TextView immediateLoginText; // 立即登录按钮
    private RelativeLayout personInfoLayout; // 个人信息布局
    private TextView messageRemindText; // 战队圈消息提醒
    private TextView officialText; // 官方标志

    /**
     * lifeCycleSubject is assigned before registerEventListeners because every subscription's
     * bindUntilEvent reads that field; swapping the two lines would bind the subscriptions before
     * the field is set.
     */
    public DynamicListHeaderView(ViewGroup parentView, PublishSubject<RxLifeCycleEvent> lifeCycleEventSubject) {
        super(parentView);
        lifeCycleSubject = lifeCycleEventSubject;
        // 初始化 事件监听器
        registerEventListeners();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected int getLayoutId() {
        return R.layout.wzry_dynamic_list_header_layout;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void initView(View view) {
        // All views are looked up before refreshUserInfo runs, because it writes to them straight
        // away.
        avatarView = ButterKnife.findById(view, R.id.sdv_dynamic_user_icon);
        immediateLoginText = ButterKnife.findById(view, R.id.text_dynamic_immediate_login);
        userNameText = ButterKnife.findById(view, R.id.text_dynamic_user_name);
        officialText = ButterKnife.findById(view, R.id.text_dynamic_user_official);
        personInfoLayout = ButterKnife.findById(view, R.id.rlayout_dynamic_person_info);
        genderView = ButterKnife.findById(view, R.id.image_dynamic_user_sex);
        followButton = ButterKnife.findById(view, R.id.llayout_follow_user_btn);
        teamGloryButton = ButterKnife.findById(view, R.id.llayout_team_glory_btn);
        levelText = ButterKnife.findById(view, R.id.text_user_level);
        teamGloryGuide = ButterKnife.findById(view, R.id.llayout_team_glory_guide);
        messageRemindText = ButterKnife.findById(view, R.id.text_team_message_circle_remind);

        // 刷新用户信息
        refreshUserInfo();

        // 添加该头部到列表
        addHeaderToContainer();
    }

    /**
     * 更新用户信息
     */
    private void refreshUserInfo() {
        // This branch picks between the personal-info block and the login prompt. The same method
        // runs again on ScoredLabel events with score 10 or 12, so the header can switch layouts
        // after creation.
        if (UserManager.getInstance().isLogin()) {
            immediateLoginText.setVisibility(View.GONE);
            personInfoLayout.setVisibility(View.VISIBLE);

            updateUserInfo(); // 刷新基础信息，头像、等级等

            UserEntity entity = UserManager.getInstance().getUserEntity();
            // identity 0 hides the badge and 1 shows it; any other value leaves its visibility
            // unchanged. INVISIBLE keeps the badge's space so the row does not shift.
            if (entity.identity == 0) {
                officialText.setVisibility(View.INVISIBLE); // 隐藏
            } else if (entity.identity == 1) {
                officialText.setVisibility(View.VISIBLE); // 显示
            }

            // 绑定点击事件
            bindClickListeners(entity.userId);

            // 刷新战队消息提醒
            if (UserManager.getInstance().hasCorps()) {
                refreshMessageBadge();
            } else {
                messageRemindText.setVisibility(View.INVISIBLE);
                messageRemindText.setText("0");
            }
        } else {
            // Loading a null URL clears any avatar left from a logged-in state. The whole header
            // becomes a login button; the cast requires the widget's context to be an Activity, or
            // it throws ClassCastException.
            FrescoHelper.loadImage(avatarView, (String) null); // 清空头像
            immediateLoginText.setVisibility(View.VISIBLE);
            personInfoLayout.setVisibility(View.GONE);
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 立即登录点击统计
                    AnalyticsManager.getInstance().trackDynamicUserLogin(getContext(), ResourceUtil.getString(R.string.user_immediate_login));
                    UserManager.getInstance().loginIfNeeded((Activity) getContext());
                }
            });
        }
    }

    /**
     * 刷新战队消息（未读消息）的红点提示
     */
    private void refreshMessageBadge() {
        // The count is capped for display: 150 shows "99+", 5 shows "5", and 0 or a negative value
        // hides the badge with text "0".
        int unreadCount = IMManager.getInstance().getTribeUnreadCount();
        if (unreadCount > 99) {
            messageRemindText.setVisibility(View.VISIBLE);
            messageRemindText.setText("99+");
        } else if (unreadCount > 0) {
            messageRemindText.setVisibility(View.VISIBLE);
            messageRemindText.setText(String.valueOf(unreadCount));
        } else { // 等于0时
            messageRemindText.setVisibility(View.INVISIBLE);
            messageRemindText.setText("0");
        }
    }

    /**
     * Each handler captures uid as a final value. The follow list gets it under the bundle key
     * "uid", and the avatar passes it to the personal home page.
     */
    private void bindClickListeners(final String uid) {
        RxViewUtil.throttleClicks(followButton, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                AnalyticsManager.getInstance()
                        .trackPersonalHomePageSection(getContext(), ResourceUtil.getString(R.string.personal_follow_num_button));
                // Analytics are recorded even when the tap only triggers login; navigation happens
                // only when loginIfNeeded returns false.
                if (!UserManager.getInstance().loginIfNeeded((Activity) getContext())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("uid", uid);
                    AppRouter.launchActivity((Activity) getContext(), MyFollowListActivity.class, bundle);
                }
            }
        });
        RxViewUtil.throttleClicks(teamGloryButton, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                AnalyticsManager.getInstance().trackPersonalHomePageSection(getContext(), ResourceUtil.getString(R.string.team_glory));
                onTeamGloryClick();
            }
        });
        RxViewUtil.throttleClicks(avatarView, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!UserManager.getInstance().loginIfNeeded((Activity) getContext())) { // 用户已登录
                    AnalyticsManager.getInstance().trackDynamicHeaderUserIcon(getContext()); // 动态页面头像统计
                    AppRouter.openPersonalHomePage((Activity) getContext(), uid);
                }
            }
        });
    }

    /**
     * There are three outcomes after the login check. If store info has not loaded, a refresh is
     * requested and a toast is shown, and the user must tap again. If the user has a team, team
     * chat opens and the badge is set to GONE until the next refreshMessageBadge. Otherwise the
     * team-finding screen opens.
     */
    private void onTeamGloryClick() {
        if (!UserManager.getInstance().loginIfNeeded((Activity) getContext())) { // 登录之后
            // 点击时，若用户信息为空，则刷新之，并提示用户
            if (UserManager.getInstance().getUserStoreInfo() == null) {
                UserManager.getInstance().refreshUserStoreInfo();
                ToastUtils.show(getContext(), "正在获取用户信息...");
            } else {
                if (UserManager.getInstance().hasCorps()) { // 已有战队
                    AppRouter.openTeamChat((Activity) getContext());
                    messageRemindText.setVisibility(View.GONE);
                } else {
                    AppRouter.openActivity((Activity) getContext(), TeamFindActivity.class); // 直接进入发现战队界面
                }
            }
        }
    }

    /**
     * 添加头部到容器
     */
    private void addHeaderToContainer() {
        // indexOfChild returns -1 when the header is not yet a child, so repeated calls never add
        // it twice.
        if (parentView.indexOfChild(contentView) == -1) {
            parentView.addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void bindData(Object data) {

    }

    /**
     * 更新用户信息（头像、名称、性别、等级）
     */
    private void updateUserInfo() {
        // The avatar URL is built from userId, so it needs no store info. Gender and level come
        // from store info; while that is null, both views keep whatever they showed before.
        UserEntity userInfoEntity = UserManager.getInstance().getUserEntity();
        FrescoHelper.loadImage(avatarView, AppUtils.buildImageUrl(userInfoEntity.userId));
        userNameText.setText(userInfoEntity.userName);

        UserStoreInfoEntity entity = UserManager.getInstance().getUserStoreInfo();
        if (entity != null) {
            genderView.setGender(entity.sex);

            // An empty levelShow removes the level view entirely (GONE) rather than showing blank
            // text.
            if (!StringUtils.isEmpty(entity.levelShow)) {
                levelText.setText(entity.levelShow);
                levelText.setVisibility(View.VISIBLE);
            } else {
                levelText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 注册事件监听器
     */
    private void registerEventListeners() {
        // 事件类型为 10 或 12 时刷新用户信息
        RxEventBus.getInstance().observe(ScoredLabel.class)
                .compose(RxTransformers.<ScoredLabel>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    // onSuccessEvent receives a raw Object and casts it to the observed type. The
                    // same pattern is used for all five subscriptions.
                    @Override
                    public void onSuccessEvent(Object event) {
                        onScoredLabel((ScoredLabel) event);
                    }

                    public void onScoredLabel(ScoredLabel scoredLabel) {
                        Logger.info("DynamicListHeaderView", scoredLabel.toString());
                        // Scores 10 and 12 both rebuild the whole header, including login state
                        // and click bindings; other scores are only logged.
                        switch (scoredLabel.score) {
                            case 10:
                                refreshUserInfo();
                                break;
                            case 12:
                                refreshUserInfo();
                                break;
                        }
                    }
                });

        // 更新头像、等级等基础信息
        RxEventBus.getInstance().observe(ProgressHolder.class)
                .compose(RxTransformers.<ProgressHolder>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        onProgressHolder((ProgressHolder) event);
                    }

                    // Only the basic fields are repainted here; the login layout, official badge
                    // and team badge are left as they are.
                    public void onProgressHolder(ProgressHolder progressHolder) {
                        updateUserInfo();
                    }
                });

        // 刷新战队消息提醒
        RxEventBus.getInstance().observe(UnreadMessageEvent.class).
                compose(RxTransformers.<UnreadMessageEvent>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY)).
                subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        onUnreadMessageEvent((UnreadMessageEvent) event);
                    }

                    // The badge is recomputed from IMManager's current tribe unread count, not
                    // from anything carried by the event.
                    public void onUnreadMessageEvent(UnreadMessageEvent unreadMessageEvent) {
                        refreshMessageBadge();
                    }
                });
        // 通知 code 为 10000 时重新获取用户信息
        RxEventBus.getInstance().observe(NoticeWrapper.class)
                .compose(RxTransformers.<NoticeWrapper>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object obj) {
                        onNoticeWrapper((NoticeWrapper) obj);
                    }

                    public void onNoticeWrapper(NoticeWrapper noticeWrapper) {
                        // Code 10000 only asks UserManager to reload store info; the header itself
                        // is not touched by this handler.
                        if (noticeWrapper.notice.code == 10000) {
                            UserManager.getInstance().refreshUserStoreInfo();
                        }
                    }
                });
        // 更新头像、等级等基础信息
        RxEventBus.getInstance().observe(UserStoreInfoEvent.class)
                .compose(RxTransformers.<UserStoreInfoEvent>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {

                    @Override
                    public void onSuccessEvent(Object event) {
                        onUserInfoUpdateEvent((UserStoreInfoEvent) event);
                    }

                    // Re-running updateUserInfo lets gender and level fill in once store info
                    // arrives, after being skipped while it was null.
                    public void onUserInfoUpdateEvent(UserStoreInfoEvent userInfoUpdateEvent) {
                        updateUserInfo();
                    }
                });
    }
}
