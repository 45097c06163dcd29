/*
 * Shows the current user's profile card, follow and fan counts and dan status on the mine tab, and
 * routes its menu taps to other screens, prompting a login first where needed. A tap that needs a
 * login stores its view id in targetViewId, and a later ScoredLabel event with score 10 replays
 * that navigation; other scores either keep the id or clear it. Event-bus subscriptions live until
 * the DESTROY lifecycle event and mostly end in refreshUserInfo. That method redraws the card from
 * the presenter's user entity and UserManager's cached store info. Share data is requested once
 * when the view is created. A share tap that comes before the data arrives sets a retry flag, so
 * showShareAppData opens the dialog when the data lands.
 */
package com.sj4399.gamehelper.wzry.app.ui.mine;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.MvpFragment;
import com.sj4399.android.sword.widget.MyMenuItemView;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.favorite.FavoriteActivity;
import com.sj4399.gamehelper.wzry.app.ui.person.info.PersonInfoActivity;
import com.sj4399.gamehelper.wzry.app.ui.task.TaskListActivity;
import com.sj4399.gamehelper.wzry.app.ui.team.dancertification.description.DanDescriptionActivity;
import com.sj4399.gamehelper.wzry.app.ui.userbill.IncomeAndExpensesActivity;
import com.sj4399.gamehelper.wzry.app.uicomm.mvp.UserLoginContract;
import com.sj4399.gamehelper.wzry.app.widget.DrawableCenterTextView;
import com.sj4399.gamehelper.wzry.app.widget.guide2.Guide;
import com.sj4399.gamehelper.wzry.app.widget.guide2.GuideHelper;
import com.sj4399.gamehelper.wzry.app.widget.guide2.GuideManager;
import com.sj4399.gamehelper.wzry.data.preferences.KingGloryConfigPreference;
import com.sj4399.gamehelper.wzry.data.model.GuideEntity;
import com.sj4399.gamehelper.wzry.data.model.TaskTipEntity;
import com.sj4399.gamehelper.wzry.data.model.UserEntity;
import com.sj4399.gamehelper.wzry.data.model.contact.ContactEntity;
import com.sj4399.gamehelper.wzry.data.model.honorgame.ShareEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.UserStoreInfoEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.event.AmountHolder;
import com.sj4399.gamehelper.wzry.event.Caption;
import com.sj4399.gamehelper.wzry.event.ContactList;
import com.sj4399.gamehelper.wzry.event.NoticeWrapper;
import com.sj4399.gamehelper.wzry.event.ProgressHolder;
import com.sj4399.gamehelper.wzry.event.ScoredLabel;
import com.sj4399.gamehelper.wzry.event.UserStoreInfoEvent;
import com.sj4399.gamehelper.wzry.event.UserStoreRefreshEvent;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.router.DataConfig;
import com.sj4399.gamehelper.wzry.utils.AppUtils;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;
import com.sj4399.gamehelper.wzry.utils.ShareUtils;
import com.sj4399.gamehelper.wzry.utils.TaskCompleteUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class HomeMineFragment extends MvpFragment<HomeMineContract.HomeMineBasePresenter> implements UserLoginContract.IView {
    public static final String TAG = "HomeMineFragment";

    @BindView(R.id.sdv_mine_user_icon)
    SimpleDraweeView mUserIconImage;
    @BindView(R.id.image_mine_user_arrow)
    ImageView mUserArrowImage;
    @BindView(R.id.text_mine_user_name)
    TextView mUserNameTextView;
    @BindView(R.id.text_mine_user_coin)
    TextView mUserCoinTextView;
    @BindView(R.id.text_mine_user_follow)
    TextView mUserFollowTextView;
    @BindView(R.id.text_mine_user_fan)
    TextView mUserFanTextView;
    @BindView(R.id.text_mine_user_dan)
    TextView mUserDanTextView;
    @BindView(R.id.text_mine_user_income_and_expenses)
    TextView mUserIncomeAndExpenseTextView;

    @BindView(R.id.text_mine_top_settings)
    TextView mTopSettingTextView;
    @BindView(R.id.text_mine_nav_coin)
    DrawableCenterTextView navCoinTextView;
    @BindView(R.id.text_mine_nav_exchange)
    DrawableCenterTextView mExchangeCenterView;
    @BindView(R.id.text_mine_nav_treasure)
    DrawableCenterTextView mCoinTreasureView;
    @BindView(R.id.text_mine_nav_activity_center)
    DrawableCenterTextView mActivityCenterView;

    @BindView(R.id.mmiv_mine_dan_certification)
    MyMenuItemView danCertificationItemView;
    @BindView(R.id.mmiv_mine_gift_bag)
    MyMenuItemView myGiftBagItemView;
    @BindView(R.id.mmiv_mine_myprize)
    MyMenuItemView myPrizeItemView;
    @BindView(R.id.mmiv_mine_simulate)
    MyMenuItemView simulateItemView;
    @BindView(R.id.mmiv_mine_favorite)
    MyMenuItemView favoriteItemView;
    @BindView(R.id.mmiv_mine_share_app)
    MyMenuItemView shareAppItemView;
    @BindView(R.id.image_task_remind)
    ImageView imageTaskRemind;
    /**
     * Null until showShareAppData delivers it; the share tap checks it to decide between
     * requesting the data again and opening the dialog.
     */
    private ShareEntity shareAppEntity;

    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.rlayout_mine_user_container)
    RelativeLayout mUserContainerLayout;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment; it only carries the newbie-guide runnable.
     */
    private Handler handler = new Handler();
    /**
     * Keeps the last guide runnable posted by showNewbieGuide so onDestroy can remove it if it is
     * still queued.
     */
    private Runnable run;

    /**
     * Replaced as a whole by each ContactList event that carries a non-null list; a null list
     * leaves the previous selection in place.
     */
    private ArrayList<ContactEntity> selectedList = new ArrayList<ContactEntity>();

    /**
     * Id of the view whose navigation is waiting for a login, or -1 when nothing is pending;
     * goToTargetContext sets it and the score-10 event handler replays it.
     */
    private int targetViewId = -1;
    /**
     * Last task-tip flag received, mirrored by the visibility of imageTaskRemind.
     */
    private boolean taskTip = false;

    private UserManager mUserManager = UserManager.getInstance();
    /**
     * Set when a share tap finds no share data yet, so the next showShareAppData opens the dialog
     * once and then clears the flag.
     */
    private boolean isRetryGetShareData = false;

    public static HomeMineFragment newInstance() {
        return new HomeMineFragment();
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Listeners are attached before anything loads, then the user card and the share data are
        // requested. Share data is not requested again on later visits, only by a share tap that
        // finds it missing.
        super.onViewCreated(view, savedInstanceState);
        initClickListener();
        presenter.refresh();
        presenter.loadShareData();
    }

    @Override
    protected void onUserVisible() {

        // On each return to view, the manager's store info is refreshed only for a logged-in user,
        // but the presenter load runs either way. refreshUserInfo then redraws from whatever is
        // cached at that moment.
        if (mUserManager.isLogin()) {
            mUserManager.refreshUserStoreInfo();
        }
        presenter.loadUserStoreInfo();

        refreshUserInfo();


        super.onUserVisible();
    }

    @Override
    protected void onLazyLoadData() {
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_fragment_home_mine;
    }

    @Override
    protected HomeMineContract.HomeMineBasePresenter createPresenter() {
        return new HomeMinePresenter();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initClickListener() {
        // A card tap clears any pending target before starting a login, so a login begun here
        // never replays an earlier menu tap. A logged-in user goes straight to PersonInfoActivity.
        RxViewUtil.throttleClicks(mUserContainerLayout, new Action1() {
            @Override
            public void call(Object o) {
                if (presenter != null) {
                    targetViewId = -1;
                    if (presenter.isLogin()) {
                        AppRouter.openActivity((Activity) getContext(), PersonInfoActivity.class);
                    } else {
                        presenter.login();
                    }
                }
            }
        });

        // Rows that need a user go through goToTargetContext, so a tap made while logged out is
        // remembered and can be replayed after login.
        RxViewUtil.throttleClicks(favoriteItemView, new Action1() {
            @Override
            public void call(Object o) {
                goToTargetContext(R.id.mmiv_mine_favorite);
            }
        });
        RxViewUtil.throttleClicks(myPrizeItemView, new Action1() {
            @Override
            public void call(Object o) {
                goToTargetContext(R.id.mmiv_mine_myprize);
            }
        });
        RxViewUtil.throttleClicks(simulateItemView, new Action1() {
            @Override
            public void call(Object o) {
                goToTargetContext(R.id.mmiv_mine_simulate);
            }
        });
        RxViewUtil.throttleClicks(myGiftBagItemView, new Action1() {
            @Override
            public void call(Object o) {
                goToTargetContext(R.id.mmiv_mine_gift_bag);
            }
        });
        RxViewUtil.throttleClicks(mUserIconImage, new Action1() {
            @Override
            public void call(Object o) {
                goToTargetContext(R.id.sdv_mine_user_icon);
            }
        });

        RxViewUtil.throttleClicks(shareAppItemView, new Action1() {
            @Override
            public void call(Object o) {
                // With no share data yet, the tap only flags a retry and requests the data again.
                // For example, a tap before the first load finishes sets the flag to true; when
                // showShareAppData runs it opens the dialog and sets the flag back to false.
                if (null == shareAppEntity && presenter != null) {
                    isRetryGetShareData = true;
                    presenter.loadShareData();
                } else {
                    ShareUtils.showShareDialog(getChildFragmentManager(), getActivity(), shareAppEntity, ResourceUtil.getString(R.string.home_mine_fragment), 301);
                }
            }
        });

        // The settings link and the four nav items below open their screens without any login
        // check; each logs an analytics event first.
        RxViewUtil.throttleClicks(mTopSettingTextView, new Action1() {
            @Override
            public void call(Object o) {
                AnalyticsManager.getInstance().trackMineSetting(getContext());
                AppRouter.openSettings((Activity) getContext());
            }
        });

        RxViewUtil.throttleClicks(navCoinTextView, new Action1() {
            @Override
            public void call(Object o) {
                AnalyticsManager.getInstance().trackMineNavigation(getActivity(), ResourceUtil.getString(R.string.mine_nav_get_coin));
                Bundle bundle = new Bundle();
                // TaskListActivity receives the int 2 under the key "type".
                bundle.putInt("type", 2);
                AppRouter.launchActivity(getActivity(), TaskListActivity.class, bundle);
            }
        });
        RxViewUtil.throttleClicks(mExchangeCenterView, new Action1() {
            @Override
            public void call(Object o) {
                AnalyticsManager.getInstance().trackMineNavigation(getActivity(), ResourceUtil.getString(R.string.mine_nav_exchange));
                AppRouter.openExchangeCenter(getContext());
            }
        });
        // Unlike the other nav items, income and expenses is routed through goToTargetContext, so
        // it is gated on login.
        RxViewUtil.throttleClicks(mUserIncomeAndExpenseTextView, new Action1() {
            @Override
            public void call(Object o) {
                AnalyticsManager.getInstance().trackMineIncomeAndExpense(getActivity());
                goToTargetContext(R.id.text_mine_user_income_and_expenses);
            }
        });
        RxViewUtil.throttleClicks(mCoinTreasureView, new Action1() {
            @Override
            public void call(Object o) {
                AnalyticsManager.getInstance().trackMineNavigation(getActivity(), ResourceUtil.getString(R.string.mine_nav_coin_treasure));
                AppRouter.openTreasureList(getContext());
            }
        });
        RxViewUtil.throttleClicks(mActivityCenterView, new Action1() {
            @Override
            public void call(Object o) {
                AnalyticsManager.getInstance().trackMineNavigation(getActivity(), ResourceUtil.getString(R.string.mine_nav_activity_center));
                AppRouter.openWelfareCenter(getContext());
            }
        });

        RxViewUtil.throttleClicks(danCertificationItemView, new Action1() {
            @Override
            public void call(Object o) {
                goToTargetContext(R.id.mmiv_mine_dan_certification);
            }
        });
    }

    /**
     * Records the requested target and either starts a login, keeping the id for a later replay,
     * or opens the matching screen at once and clears the id.
     */
    private void goToTargetContext(int targetViewId) {
        this.targetViewId = targetViewId;
        // When presenter is null this test fails, so navigation runs immediately instead of
        // prompting a login.
        if (presenter != null && !presenter.isLogin()) {
            presenter.login();
        } else {
            // Example: a favorite tap while logged out stores the favorite row's id, calls login()
            // and returns without a reset. A later score-10 event calls back with that id; once
            // logged in, this switch opens FavoriteActivity and the id returns to -1. A replay
            // with -1 falls to default and opens nothing.
            switch (this.targetViewId) {
                case R.id.sdv_mine_user_icon:
                    UserEntity entity = UserManager.getInstance().getUserEntity();
                    // With no user entity the icon tap opens nothing, but the pending target is
                    // still cleared below.
                    if (entity != null) {
                        AppRouter.openPersonalHomePage(getActivity(), entity.userId);
                    }
                    break;
                case R.id.text_mine_user_income_and_expenses:
                    AppRouter.openActivity(getActivity(), IncomeAndExpensesActivity.class);
                    break;
                case R.id.mmiv_mine_favorite:
                    AnalyticsManager.getInstance().trackHomeMineListItem(getActivity(), ResourceUtil.getString(R.string.mine_favorite));
                    AnalyticsManager.getInstance().trackMineCollection(getContext());
                    AppRouter.openActivity((Activity) getContext(), FavoriteActivity.class);
                    break;
                case R.id.mmiv_mine_myprize:
                    AnalyticsManager.getInstance().trackHomeMineListItem(getActivity(), ResourceUtil.getString(R.string.mine_award));
                    AnalyticsManager.getInstance().trackMineAward(getContext());
                    AppRouter.openMyPrize(getCurrentActivity());
                    break;
                case R.id.mmiv_mine_gift_bag:
                    AnalyticsManager.getInstance().trackHomeMineListItem(getActivity(), ResourceUtil.getString(R.string.mine_personal_gift_bag));
                    AppRouter.openMyGiftList(getCurrentActivity());
                    break;
                case R.id.mmiv_mine_simulate:
                    AnalyticsManager.getInstance().trackHomeMineListItem(getActivity(), ResourceUtil.getString(R.string.mine_personal_analog));
                    AnalyticsManager.getInstance().trackMinePersonSimulator(getContext());
                    AppRouter.openPersonalSimulate(getCurrentActivity(), 0);
                    break;
                case R.id.mmiv_mine_dan_certification:
                    AnalyticsManager.getInstance().trackHomeMineListItem(getActivity(), ResourceUtil.getString(R.string.home_mine_dan_certification));
                    AppRouter.openActivity(getActivity(), DanDescriptionActivity.class);
                    AnalyticsManager.getInstance().trackMineDanCertification(getActivity());
                    break;
                default:
                    break;
            }
            // The reset happens only on the dispatch path; the login path above keeps the id so it
            // can be replayed.
            this.targetViewId = -1;
        }
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void onRxEventSubscriber() {
        // Each subscription is composed with bindUntilEvent on DESTROY, so none of them deliver
        // events after the fragment is destroyed.
        RxEventBus.getInstance().observe(NoticeWrapper.class)
                .compose(RxTransformers.<NoticeWrapper>bindUntilEvent(this.lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<NoticeWrapper>() {
                    @Override
                    public void onSuccessEvent(NoticeWrapper noticeEvent) {

                        handleNotice(noticeEvent);
                    }

                    public void handleNotice(NoticeWrapper noticeEvent) {
                        // For a logged-in user, every notice refreshes store info; only code 10000
                        // with recommend equal to "1" also completes task 103. Notices are ignored
                        // while logged out.
                        if (noticeEvent != null && mUserManager.isLogin()) {
                            mUserManager.refreshUserStoreInfo();
                            if (noticeEvent.notice.code == 10000
                                    && noticeEvent.notice.data.recommend.equals("1")) {
                                TaskCompleteUtils.completeTask(103);
                            }
                        }
                    }
                });

        RxEventBus.getInstance().observe(ScoredLabel.class)
                .compose(RxTransformers.<ScoredLabel>bindUntilEvent(this.lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<ScoredLabel>() {
                    @Override
                    public void onSuccessEvent(ScoredLabel scoredEvent) {

                        handleScoredLabel(scoredEvent);
                    }

                    public void handleScoredLabel(ScoredLabel scoredEvent) {
                        // Score 10 replays the pending navigation, completes task 100 when the
                        // config preference reports 1, and then falls into the score-12 branch to
                        // redraw. Scores 11 and 20000 leave targetViewId untouched, so a pending
                        // tap survives them; any other score drops the pending tap.
                        switch (scoredEvent.score) {
                            case 10:
                                goToTargetContext(targetViewId);
                                if (KingGloryConfigPreference.getInstance().getKingGloryInstalled() == 1) {
                                    TaskCompleteUtils.completeTask(100);
                                }
                                // falls through to refresh the user info
                            case 12:
                                refreshUserInfo();
                                break;
                            case 11:
                            case 20000:
                                break;
                            default:
                                targetViewId = -1;
                                break;
                        }
                    }
                });

        RxEventBus.getInstance().observe(UserStoreRefreshEvent.class)
                .compose(RxTransformers.<UserStoreRefreshEvent>bindUntilEvent(this.lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<UserStoreRefreshEvent>() {
                    @Override
                    public void onSuccessEvent(UserStoreRefreshEvent userStoreRefreshEvent) {

                        handleUserStoreRefresh(userStoreRefreshEvent);
                    }

                    // Runs the same sequence as onUserVisible: a manager refresh for logged-in
                    // users, an unconditional presenter load, then a redraw from the current
                    // cache.
                    public void handleUserStoreRefresh(UserStoreRefreshEvent userStoreRefreshEvent) {
                        if (mUserManager.isLogin()) {
                            mUserManager.refreshUserStoreInfo();
                        }
                        presenter.loadUserStoreInfo();
                        refreshUserInfo();
                    }
                });

        RxEventBus.getInstance().observe(UserStoreInfoEvent.class)
                .compose(RxTransformers.<UserStoreInfoEvent>bindUntilEvent(this.lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<UserStoreInfoEvent>() {
                    @Override
                    public void onSuccessEvent(UserStoreInfoEvent userInfoRefreshEvent) {

                        handleUserInfoRefresh(userInfoRefreshEvent);
                    }

                    // Only redraws from the cached data; unlike the store refresh event, it starts
                    // no load.
                    public void handleUserInfoRefresh(UserStoreInfoEvent userInfoRefreshEvent) {
                        refreshUserInfo();
                    }
                });
        RxEventBus.getInstance().observe(Caption.class)
                .compose(RxTransformers.<Caption>bindUntilEvent(this.lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<Caption>() {
                    @Override
                    public void onSuccessEvent(Caption captionEvent) {
                        handleCaption(captionEvent);
                    }

                    public void handleCaption(Caption captionEvent) {
                        if (captionEvent != null) {
                            // parseInt runs only after the text has matched "301", so it always
                            // returns 301 and never sees a non-numeric string.
                            if (captionEvent.text.equals(String.valueOf(301))) {
                                TaskCompleteUtils.completeTask(Integer.parseInt(captionEvent.text));
                            }
                        }
                    }
                });
        RxEventBus.getInstance().observe(ProgressHolder.class)
                .compose(RxTransformers.<ProgressHolder>bindUntilEvent(this.lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<ProgressHolder>() {

                    @Override
                    public void onSuccessEvent(ProgressHolder progressEvent) {
                        handleProgress(progressEvent);
                    }

                    public void handleProgress(ProgressHolder progressEvent) {
                        // With progress 1, the current user's avatar URL is evicted from Fresco's
                        // cache. Clearing the image and redrawing then makes loadImage fetch that
                        // URL again instead of reusing the cached copy. Any other progress value
                        // still clears the image and redraws it, without the eviction.
                        if (progressEvent.progress == 1) {
                            FrescoHelper.evictFromCache(AppUtils.buildImageUrl(UserManager.getInstance().getUserEntity().userId));
                        }
                        FrescoHelper.loadImage(mUserIconImage, (String) null);
                        refreshUserInfo();
                    }
                });

        RxEventBus.getInstance().observe(AmountHolder.class)
                .compose(RxTransformers.<AmountHolder>bindUntilEvent(this.lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<AmountHolder>() {

                    @Override
                    public void onSuccessEvent(AmountHolder amountEvent) {

                        handleAmount(amountEvent);
                    }

                    public void handleAmount(AmountHolder amountEvent) {
                        // Store info is reloaded only when the amount is not among
                        // DataConfig.IdList.ids.
                        if (!DataConfig.IdList.ids.contains(amountEvent.amount)) {
                            presenter.loadUserStoreInfo();
                        }
                    }
                });

        RxEventBus.getInstance().observe(ContactList.class)
                .compose(RxTransformers.<ContactList>bindUntilEvent(this.lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<ContactList>() {

                    @Override
                    public void onSuccessEvent(ContactList contactEvent) {
                        handleContactList(contactEvent);
                    }

                    public void handleContactList(final ContactList contactEvent) {
                        // The selection is replaced, not merged, so an event carrying an empty
                        // list empties it.
                        if (contactEvent.contacts != null) {
                            selectedList.clear();
                            selectedList.addAll(contactEvent.contacts);
                        }
                    }
                });
    }

    @Override
    public Activity getCurrentActivity() {
        // Casts the fragment's context; Fragment.getContext returns null while the fragment is
        // detached, and then this returns null too.
        return (Activity) getContext();
    }

    @Override
    public void refreshUserInfo() {
        Logger.debug(TAG, "refreshUserInfo--" + presenter.isLogin());
        // The two branches set the same views, so whichever state applies overwrites any values
        // left from the other.
        if (presenter.isLogin()) {
            UserEntity entity = presenter.getUserEntity();

            FrescoHelper.loadImage(mUserIconImage, AppUtils.buildImageUrl(entity.userId));
            mUserNameTextView.setText(entity.userName);

            // The coin value is formatted into the user_coin string, and a TextAppearanceSpan then
            // styles everything from index 4 to the end. For a 9-character result, characters 4
            // through 8 get home_mine_user_coin_style and the first four keep the TextView's own
            // style.
            String s = String.format(ResourceUtil.getString(R.string.user_coin), String.valueOf(entity.coin));
            SpannableString spannableString = new SpannableString(s);
            spannableString.setSpan(new TextAppearanceSpan(getActivity(), R.style.home_mine_user_coin_style), 4, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mUserCoinTextView.setText(spannableString);

            UserStoreInfoEntity entity1 = mUserManager.getUserStoreInfo();
            // Without cached store info, follow and fan show 0 and the dan views keep their
            // previous state, because setDanTextContent is skipped.
            if (entity1 == null) {
                mUserFollowTextView.setText(ResourceUtil.getFormattedString(R.string.user_follow, 0));
                mUserFanTextView.setText(ResourceUtil.getFormattedString(R.string.user_fan, 0));
            } else {
                mUserFollowTextView.setText(ResourceUtil.getFormattedString(R.string.user_follow, String.valueOf(entity1.follow)));
                mUserFanTextView.setText(ResourceUtil.getFormattedString(R.string.user_fan, String.valueOf(entity1.fan)));
                setDanTextContent(entity1);
            }
        } else {
            // Logged out: the icon is cleared, the counts show "-", the dan row shows the
            // no-certification text and the dan label is hidden.
            FrescoHelper.loadImage(mUserIconImage, (String) null);
            mUserNameTextView.setText(ResourceUtil.getString(R.string.not_login));
            mUserCoinTextView.setText(ResourceUtil.getFormattedString(R.string.user_coin, "-"));
            mUserFollowTextView.setText(ResourceUtil.getFormattedString(R.string.user_follow, "-"));
            mUserFanTextView.setText(ResourceUtil.getFormattedString(R.string.user_fan, "-"));
            danCertificationItemView.setRightText(ResourceUtil.getString(R.string.no_certification));
            mUserDanTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.targetViewId = -1;
        // Removes the guide runnable if it is still queued; run stays null when no guide was ever
        // posted.
        if (run != null) {
            handler.removeCallbacks(run);
        }
    }

    @Override
    public void showShareAppData(ShareEntity shareAppEntity) {
        // The entity is stored even when no retry is pending. The flag is cleared before the
        // dialog is shown, so each tap that triggered a retry opens at most one dialog.
        this.shareAppEntity = shareAppEntity;
        if (isRetryGetShareData) {
            isRetryGetShareData = false;
            ShareUtils.showShareDialog(getChildFragmentManager(), getActivity(), this.shareAppEntity, ResourceUtil.getString(R.string.home_mine_fragment), 301);
        }
    }

    @Override
    public void showTaskTipData(TaskTipEntity taskTipEntity) {
        // A null entity leaves the reminder icon as it was.
        if (taskTipEntity != null) {
            taskTip = taskTipEntity.taskTip;
            if (taskTip) {
                imageTaskRemind.setVisibility(View.VISIBLE);
            } else {
                imageTaskRemind.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 新手引导.
     */
    private void showNewbieGuide() {
        //非新安装并且没有看过该引导再提示
        if (!AppUtils.isFreshInstall()
                && !GuideManager.getInstance().isShown("guide_mine")) {
            // The runnable scrolls to the bottom so the dan row is on screen, then sleeps 300 ms
            // on the handler's thread. After that it shows a single rectangular guide anchored at
            // danCertificationItemView under the key "guide_mine".
            run = new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    try {
                        Thread.sleep(300);
                        List<Guide.GuideItem> items = new ArrayList<Guide.GuideItem>();

                        items.add(GuideHelper.createGuideItem(getActivity(),
                                new GuideEntity(danCertificationItemView, R.drawable.icon_tip_home_certification, Guide.State.RECT,
                                        160, 0, 0, 0, 0, 0)));
                        GuideHelper.showGuides(items, "guide_mine", getActivity());
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            };
            handler.post(run);
        }
    }

    /**
     * Sets the dan row's right-hand text and the dan label from levelStatus and level1, testing
     * the branches in order so the first match wins.
     */
    public void setDanTextContent(UserStoreInfoEntity userStoreInfoEntity) {
        // Example: level1 "0" with levelStatus "3" lands here rather than in the next branch,
        // because this test runs first; it hides the label and shows the no-certification text.
        if (userStoreInfoEntity.levelStatus.equals("0")
                || (userStoreInfoEntity.level1.equals("0") && userStoreInfoEntity.levelStatus.equals("3"))) {
            danCertificationItemView.setRightText(ResourceUtil.getString(R.string.no_certification));
            mUserDanTextView.setVisibility(View.GONE);
            mUserDanTextView.setText("");
        } else if (!userStoreInfoEntity.level1.equals("0") && (userStoreInfoEntity.levelStatus.equals("2")
                || userStoreInfoEntity.levelStatus.equals("3"))) {
            danCertificationItemView.setRightText(ResourceUtil.getString(R.string.again_dan_certification));
            mUserDanTextView.setVisibility(View.VISIBLE);
            mUserDanTextView.setText(userStoreInfoEntity.levelShow);
        } else if (userStoreInfoEntity.levelStatus.equals("1")) {
            danCertificationItemView.setRightText(ResourceUtil.getString(R.string.in_audit_dan_certification));
            // While the status is "1", the label is shown only when levelShow is non-empty;
            // otherwise it is hidden and its text cleared.
            if (!TextUtils.isEmpty(userStoreInfoEntity.levelShow)) {
                mUserDanTextView.setVisibility(View.VISIBLE);
                mUserDanTextView.setText(userStoreInfoEntity.levelShow);
            } else {
                mUserDanTextView.setVisibility(View.GONE);
                mUserDanTextView.setText("");
            }
        }
    }
}
