/*
 * Shows a user's profile page: a collapsing header with avatar, nick, sex, identity, follow and
 * fan counts, an energy badge and online status, two tabs (message board and dynamic feed), and a
 * message input with an emotion panel. The presenter loads data after refresh() and calls back
 * into the view methods such as showHeaderData, showEnergyReap and the header holder methods. Bus
 * events (ScoredLabel, FollowActionEvent, CodeTitle, TitleHolder) update the follow state or
 * trigger another refresh. The uid extra must be read before the presenter and tab fragments are
 * created, because both receive it. Two one-second Timers count down energyTime and leftTime and
 * refresh the page when they run out. The shared fields enabled and mTipsMesssage decide what a
 * tap on the energy badge does.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.homepage;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a4399.library_emoji.emotionkeyboardview.EmotionKeyboard;
import com.a4399.library_emoji.fragment.EmotionBoardFragment;
import com.a4399.library_emoji.helper.InputManagerHelper;
import com.a4399.library_emoji.utils.GlobalOnItemClickManagerUtils;
import com.a4399.library_emoji.utils.Util;
import com.a4399.library_emoji.widget.EmojiEditText;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.gyf.barlibrary.ImmersionBar;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.ActivityBoundObserver;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.DimenUtils;
import com.sj4399.android.sword.tools.NetworkUtils;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.base.vp.TabsViewPagerAdapter;
import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.android.sword.widget.tablayout.SlidingTabLayout;
import com.sj4399.android.sword.widget.tablayout.listener.OnTabSelectListener;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.person.homepage.dynamic.PersonalDynamicFragment;
import com.sj4399.gamehelper.wzry.app.ui.person.homepage.message.PersonalHomeMessageFragment;
import com.sj4399.gamehelper.wzry.app.ui.person.homepage.myfans.MyFansListActivity;
import com.sj4399.gamehelper.wzry.app.ui.person.homepage.myfollow.MyFollowListActivity;
import com.sj4399.gamehelper.wzry.app.ui.person.homepage.section.BroadcastHolder;
import com.sj4399.gamehelper.wzry.app.ui.person.homepage.section.TeamHolder;
import com.sj4399.gamehelper.wzry.app.ui.person.homepage.section.VisitorHolder;
import com.sj4399.gamehelper.wzry.app.ui.person.info.PersonInfoActivity;
import com.sj4399.gamehelper.wzry.app.uicomm.SimpleMvpActivity;
import com.sj4399.gamehelper.wzry.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.wzry.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.wzry.app.widget.guide2.Guide;
import com.sj4399.gamehelper.wzry.app.widget.guide2.GuideHelper;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.GuideEntity;
import com.sj4399.gamehelper.wzry.data.model.UserEntity;
import com.sj4399.gamehelper.wzry.data.model.personal.PersonalHomePageCorpsEntity;
import com.sj4399.gamehelper.wzry.data.model.personal.PersonalHomePageDetailEntity;
import com.sj4399.gamehelper.wzry.data.model.personal.PersonalHomePageVisitIndexEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.UserStoreInfoEntity;
import com.sj4399.gamehelper.wzry.data.preferences.ClickEnergyButtonPreference;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.event.CodeTitle;
import com.sj4399.gamehelper.wzry.event.FollowActionEvent;
import com.sj4399.gamehelper.wzry.event.ScoredLabel;
import com.sj4399.gamehelper.wzry.event.SendMessageRequest;
import com.sj4399.gamehelper.wzry.event.TitleHolder;
import com.sj4399.gamehelper.wzry.imsdk.IMManager;
import com.sj4399.gamehelper.wzry.imsdk.bean.IMWzContact;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.AppUtils;
import com.sj4399.gamehelper.wzry.utils.DateUtils;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;
import com.sj4399.gamehelper.wzry.utils.ViewBackgroundUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.functions.Action1;

/**
 * Registered under the route name "person_home". The activity is the presenter's view and listens
 * to AppBarLayout offsets so it can swap between the full header and the compact toolbar title as
 * the header collapses.
 */
@Router("person_home")
public class PersonalHomePageActivity extends SimpleMvpActivity<PersonalHomePageContract.PersonalHomePagePresenter>
        implements AppBarLayout.OnOffsetChangedListener, PersonalHomePageContract.IView {
    @BindView(R.id.image_toolbar_background)
    ImageView backgroundToolbarImageView;
    @BindView(R.id.imageview)
    ImageView backgroundImageView;
    @BindView(R.id.image_toolbar_back)
    ImageView backImageView;
    @BindView(R.id.button_leaving_message)
    Button buttonMessage;
    @BindView(R.id.sdv_user_icon)
    SimpleDraweeView mUserIcon;
    @BindView(R.id.text_personal_home_page_nick)
    TextView nickTextView;
    @BindView(R.id.text_personal_homepage_line)
    TextView mUserIsLineTextView;
    @BindView(R.id.text_personal_home_page_certification)
    TextView certificationTextView;
    @BindView(R.id.text_personal_home_page_official)
    TextView officialTextView;
    @BindView(R.id.text_personal_homepage_follow_num)
    TextView followNumTextView;
    @BindView(R.id.text_personal_homepage_fans_num)
    TextView fansNumTextView;
    @BindView(R.id.image_personal_home_page_edit)
    ImageView editImageView;
    @BindView(R.id.text_personal_home_page_edit)
    TextView editTextView;
    @BindView(R.id.llayout_personal_home_page_edit)
    LinearLayout editLlayout;
    @BindView(R.id.text_energy_num)
    TextView energyNumText;
    @BindView(R.id.rlayout_energy)
    RelativeLayout energyRlayout;
    @BindView(R.id.text_energy_can_steal)
    TextView mEneryCanStealTV;
    @BindView(R.id.rlayout_root)
    RelativeLayout rlayoutRoot;
    @BindView(R.id.header_root)
    LinearLayout headerLayout;
    @BindView(R.id.relayout_root)
    LinearLayout relayoutRoot;
    @BindView(R.id.llayout_root)
    LinearLayout loadlayoutRoot;
    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.llayout_Personal_home_page_dan)
    LinearLayout llayoutRoot;
    @BindView(R.id.text_personal_home_chat)
    LinearLayout mChatTV;
    @BindView(R.id.text_personal_homepage_dan)
    TextView mUserDanShowTextView;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.image_user_sex)
    ImageView mUserSexImageview;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.rlayout_input)
    RelativeLayout mCommentInputRLayout;
    @BindView(R.id.flayout_emotion)
    FrameLayout mEmotionBoard;
    @BindView(R.id.edit_comment_input)
    EmojiEditText mEojiEditText;
    @BindView(R.id.image_dynamic_emotion)
    ImageView imageViewEmotion;
    @BindView(R.id.text_dynamic_comment_send)
    TextView textViewSend;
    @BindView(R.id.rlayout_leaving_message)
    RelativeLayout rlayoutMessage;
    /**
     * Created in onCreate from the layout, not through ButterKnife binding. Sideways swiping is
     * turned off, so pages change only through mTabLayout.
     */
    protected FixedViewPager mContentViewPager;
    public SlidingTabLayout mTabLayout;
    protected TabsViewPagerAdapter mTabsAdapter;
    private ObjectAnimator objectAnimator;
    private Toolbar mToolbar;
    /**
     * Uid of the profile being shown, taken from the "uid" extra. It stays empty if the extra is
     * absent. It is passed to the presenter, both tab fragments and the header holders.
     */
    private String uid = "";
    /**
     * Remembers the leave-message button's visibility while the dynamic tab hides it, so returning
     * to the message tab can bring back either the button or the input row.
     */
    int rlayoutMessageVisibility = View.VISIBLE;
    // false means energy can't be reaped right now
    private boolean enabled = true;
    /**
     * Uid of the profile as reported by the loaded header. It stays "0" until showHeaderData gets
     * a non-null uid. It is compared with the logged-in user and with TitleHolder titles, and
     * energy reaping uses it.
     */
    private String currentVisitorUid = "0";
    private EmotionBoardFragment fragment;
    private EmotionKeyboard mEmotionKeyBoard;

    /**
     * Toast text for a tap on a disabled energy badge. While it is empty, a tap on a disabled
     * badge falls through to the first-click and reap branches.
     */
    private String mTipsMesssage = "";
    private IMManager imManager;
    /**
     * The initial value is never counted down: showHeaderData always overwrites it with the
     * server's value before the energy timer starts. After that it drops by one on each one-second
     * tick.
     */
    private int energyTime = 5 * 60 * 1000;

    private Timer mEnergyTimer;
    private TimerTask mEnergyTimerTask;

    private int num = 0;
    // top of the toolbar, measured on the first offset change
    private int param = 0;
    /**
     * Makes onOffsetChanged measure param only on its first call.
     */
    private boolean isFirst = true;
    /**
     * Dialog button index treated as "cancel". Any other index counts as confirmation.
     */
    public static final int CANCEL = 0;

    /**
     * Type attached to the next SendMessageRequest. It is DEFAULT_TYPE for a new message, and
     * setMessageType replaces it when replying. A tap on the leave-message button or a successful
     * send resets it.
     */
    private String mMessageType = SendMessageRequest.DEFAULT_TYPE;

    /**
     * Whether the viewer follows this profile. It is set from the header and from CodeTitle
     * events, and it decides whether the follow button asks for confirmation first.
     */
    private boolean isFollow;

    /**
     * Seconds until energy can be reaped again. showHeaderData stores the server value plus one,
     * so the first one-second tick displays exactly the server value.
     */
    private int leftTime = 0;
    private Timer mLeftTimer;
    private TimerTask mLeftTimerTask;

    /**
     * Copied from entity.follow in showHeaderData. A CodeTitle with size 2 triggers a refresh only
     * while this is false, and the other follow branches clear it.
     */
    private boolean isFollowRefreshEnergy;
    // whether the message board is open
    private boolean isOpen = false;

    /**
     * Both the initial delay and the period, in milliseconds, of the two countdown timers.
     */
    private static final int DELAY_TIME = 1000;

    private int energy;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rlayoutMessage.setVisibility(View.GONE);
        mCommentInputRLayout.setVisibility(View.GONE);
        this.mTabLayout = ButterKnife.findById(this, R.id.common_top_tabs);
        this.mContentViewPager = ButterKnife.findById(this, R.id.common_viewpager);
        mTabsAdapter = new TabsViewPagerAdapter(getSupportFragmentManager());
        // The adapter must hold its fragments before setScreenPageLimit runs, because the limit is
        // read from the adapter's count.
        setupTabAdapter(mTabsAdapter);
        setScreenPageLimit();
        mContentViewPager.setAdapter(mTabsAdapter);
        mTabLayout.setViewPager(mContentViewPager);
        mContentViewPager.setCurrentItem(0);
        // With swiping disabled, pages change only when mTabLayout selects them.
        mContentViewPager.setEnableScroll(false);
        mTabLayout.setCurrentTab(0);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Leaving the message tab stores the button's current visibility and hides the
                // button, the input row and the emotion panel. For example, if the user had opened
                // the input row, the button was GONE, so coming back shows the input row again. A
                // stored INVISIBLE matches neither branch, so nothing is restored.
                if (position == 1) {// dynamic tab: hide the message board input
                    if (mCommentInputRLayout != null && rlayoutMessage != null) {
                        rlayoutMessageVisibility = rlayoutMessage.getVisibility();
                    }
                    mCommentInputRLayout.setVisibility(View.GONE);
                    rlayoutMessage.setVisibility(View.GONE);
                    mEmotionBoard.setVisibility(View.GONE);
                } else {// message board tab: restore the previous state
                    if (rlayoutMessageVisibility == View.GONE) {
                        rlayoutMessage.setVisibility(View.GONE);
                        mCommentInputRLayout.setVisibility(View.VISIBLE);
                    } else if (rlayoutMessageVisibility == View.VISIBLE) {
                        rlayoutMessage.setVisibility(View.VISIBLE);
                        mCommentInputRLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Alpha stays at 1 throughout. Only y moves, from 55dp to 65dp and back to 55dp over 2.5
        // seconds, repeating forever at a linear rate, which bobs the energy badge. onPause
        // cancels it and onResume starts it again.
        PropertyValuesHolder pvhA = PropertyValuesHolder.ofFloat("alpha", 1.0f, 1.0f, 1.0f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("y", DimenUtils.dip2px(PersonalHomePageActivity.this, 55), DimenUtils.dip2px(PersonalHomePageActivity.this, 65), DimenUtils.dip2px(PersonalHomePageActivity.this, 55));
        objectAnimator = ObjectAnimator.ofPropertyValuesHolder(energyRlayout, pvhA, pvhY).setDuration(2500);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        LinearInterpolator lint = new LinearInterpolator();
        objectAnimator.setInterpolator(lint);
        objectAnimator.start();

        // The first load. Data arrives later through showHeaderData and the other view callbacks.
        if (null != presenter) {
            presenter.refresh();
        }

        imManager = IMManager.getInstance();

        // Removed again in onDestroy.
        mAppBarLayout.addOnOffsetChangedListener(this);
        collapsingToolbarLayout.setTitleEnabled(false);

        mEojiEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Whitespace-only text still enables the send button. sendMessage rejects blank text
            // separately.
            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                if (null != textViewSend) {
                    if (StringUtils.isEmpty(content)) {
                        textViewSend.setEnabled(false);
                    } else {
                        textViewSend.setEnabled(true);
                    }
                }
            }
        });

        // These steps run after the views are bound. bindKeyBoard wires the emotion panel to the
        // edit text and button, and doReplaceFragment fills the panel's container with the emotion
        // board fragment.
        initViewClick();
        bindKeyBoard();
        doReplaceFragment();
        InputManagerHelper.attachToActivity(this).bind(relayoutRoot);

        Util.setFilters(mEojiEditText);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the bob that onPause cancelled.
        if (objectAnimator != null) {
            objectAnimator.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        // Closes an open emotion panel when the page leaves the foreground.
        if (mEmotionBoard != null && mEmotionBoard.isShown()) {
            if (mEmotionKeyBoard != null) {
                mEmotionKeyBoard.hideEmotionView();
            }
        }
    }

    @Override
    public void onDestroy() {
        // The IM online callback is cleared because the callback set in setDanAndIsLine updates
        // this activity's views.
        mAppBarLayout.removeOnOffsetChangedListener(this);
        if (imManager != null) {
            imManager.setOnlineResultCallback(null);
        }

        if (objectAnimator != null) {
            objectAnimator.cancel();
            objectAnimator = null;
        }
        // Both timers and their tasks are cancelled, so no countdown tick calls
        // presenter.refresh() after destroy.
        cancelTimer(mLeftTimer);
        cancelTimerTask(mLeftTimerTask);

        cancelTimer(mEnergyTimer);
        cancelTimerTask(mEnergyTimerTask);

        super.onDestroy();
    }

    /**
     * Ignores null, because a timer exists only after the matching countdown has started.
     */
    private void cancelTimer(Timer timer) {
        if (timer != null) {
            timer.cancel();
        }
    }

    private void cancelTimerTask(TimerTask task) {
        if (task != null) {
            task.cancel();
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_home;
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    public LinearLayout getRelayoutRoot() {
        return relayoutRoot;
    }

    @Override
    protected void onRxEventSubscriber() {
        // Each subscription ends at the DESTROY lifecycle event. Scores 10 and 12 both reload the
        // page; any other score is ignored.
        RxEventBus.getInstance().observe(ScoredLabel.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object data) {
                        ScoredLabel scoredLabel = (ScoredLabel) data;
                        handleScoredLabel(scoredLabel);
                    }

                    public void handleScoredLabel(ScoredLabel scoredLabel) {
                        switch (scoredLabel.score) {
                            case 10:
                                presenter.refresh();
                                break;
                            case 12:
                                presenter.refresh();
                                break;
                        }
                    }
                });

        // A logged-out user is sent to login. A follower must confirm before loadDynamicList runs
        // with the event's uid, type and position. A non-follower goes straight to
        // loadDynamicList.
        RxEventBus.getInstance().observe(FollowActionEvent.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ActivityBoundObserver<FollowActionEvent>(this) {
                    @Override
                    public void onValue(final FollowActionEvent event) {
                        if (!UserManager.getInstance().isLogin()) {
                            UserManager.getInstance().login(PersonalHomePageActivity.this);
                        } else {
                            if (isFollow) {
                                DialogFactory.showCommonConfirm(getSupportFragmentManager(), getString(R.string.confirm_cancel_attention), new ConfirmDialogFragment.OnDialogClickListener() {
                                    @Override
                                    public void onDialogButtonClick(DialogInterface dialogInterface, int which) {
                                        if (which == CANCEL) {
                                            dialogInterface.dismiss();
                                        } else {
                                            dialogInterface.dismiss();
                                            presenter.loadDynamicList(event.uid, event.type, event.position);
                                        }
                                    }
                                });
                            } else {
                                presenter.loadDynamicList(event.uid, event.type, event.position);
                            }
                        }
                    }
                });

        // isFollowing is false only for size 1; any other size, including 2, counts as followed.
        // With size 2 and isFollowRefreshEnergy false, the tip is cleared, the badge is enabled
        // and the page reloads. Otherwise, a followed state disables the badge with the follow tip
        // if it was enabled, or only sets the tip if it was already disabled.
        RxEventBus.getInstance().observe(CodeTitle.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object data) {
                        CodeTitle codeTitle = (CodeTitle) data;
                        handleCodeTitle(codeTitle);
                    }

                    public void handleCodeTitle(CodeTitle codeTitle) {
                        // The TitleHolder is built from the logged-in user's id. The handler below
                        // reloads only when that id equals currentVisitorUid, so this reloads the
                        // page only when it shows the viewer's own profile.
                        RxEventBus.getInstance().post(new TitleHolder(UserManager.getInstance().getUserEntity().userId));
                        boolean isFollowing = (codeTitle.size == 1) ? false : true;
                        isFollow = isFollowing;
                        isFollow(isFollow);
                        if (2 == codeTitle.size && !isFollowRefreshEnergy) {
                            mTipsMesssage = "";
                            enabled = true;
                            if (null != presenter)
                                presenter.refresh();
                        } else if (enabled && isFollowing) {
                            isFollowRefreshEnergy = false;
                            mTipsMesssage = getString(R.string.follow_user_steal_energy);
                            enabled = false;
                            // Passing -1 leaves the badge text unchanged. Because -1 is at most 0,
                            // a countdown still starts if leftTime is above 1.
                            setEnergyImageBackGroundDrawable(enabled, -1);
                        } else if (isFollowing) {
                            isFollowRefreshEnergy = false;
                            mTipsMesssage = getString(R.string.follow_user_steal_energy);
                        }
                    }
                });

        RxEventBus.getInstance().observe(TitleHolder.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object o) {
                        TitleHolder titleHolder = (TitleHolder) o;
                        handleTitleHolder(titleHolder);
                    }

                    public void handleTitleHolder(TitleHolder titleHolder) {
                        // Any page whose loaded uid does not match the posted title ignores the
                        // event.
                        if (titleHolder.title.equals(currentVisitorUid)) {
                            if (null != presenter)
                                presenter.refresh();
                        }
                    }
                });
    }

    @Override
    protected void initToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // The toolbar's own title stays empty. toolbarTitle shows the nick and appears only when
        // the header has collapsed.
        mToolbar.setTitle("");
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden first. onBackPressed may then be consumed by the emotion
                // keyboard instead of closing the page.
                Util.hideInputKeyboard(PersonalHomePageActivity.this);
                onBackPressed();
            }
        });
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // uid is replaced only when the key exists. Otherwise it keeps its empty default.
        if (extras.containsKey("uid")) {
            uid = extras.getString("uid");
        }
    }

    @Override
    protected boolean isNeedImmersionStyle() {
        return false;
    }

    private void doReplaceFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        fragment = new EmotionBoardFragment();
        // The fragment is added under the tag "fragment" to the emotion container.
        // commitAllowingStateLoss avoids an exception if the activity state was already saved.
        transaction.add(R.id.flayout_emotion, fragment, "fragment");
        transaction.show(fragment).commitAllowingStateLoss();
    }

    private void bindKeyBoard() {
        // binds the emotion panel, the content root, the edit text and the emotion button together
        mEmotionKeyBoard = EmotionKeyboard.with(this)
                .setEmotionView(mEmotionBoard)
                .bindToContent(loadlayoutRoot)
                .bindToEditText(mEojiEditText)
                .bindToEmotionButton(imageViewEmotion)
                .build();
        // The edit text is also attached to the shared emotion click manager.
        GlobalOnItemClickManagerUtils globalOnItemClickManager = GlobalOnItemClickManagerUtils.getInstance();
        globalOnItemClickManager.attachToEditText(mEojiEditText);
    }

    /**
     * Shows the input box and the send button.
     */
    public void showInput() {
        // Hides the leave-message button, shows the input row, focuses it and opens the soft
        // keyboard. hideInput reverses all of these steps.
        rlayoutMessage.setVisibility(View.GONE);
        mCommentInputRLayout.setVisibility(View.VISIBLE);
        mCommentInputRLayout.requestFocus();
        Util.showInputMethod(this, mEojiEditText);
    }

    /**
     * Shows the leave-message button again.
     */
    public void hideInput() {
        // Each view is null-checked before it is hidden. The emotion panel and keyboard are closed
        // too.
        if (rlayoutMessage != null) {
            rlayoutMessage.setVisibility(View.VISIBLE);
        }
        if (mCommentInputRLayout != null) {
            mCommentInputRLayout.setVisibility(View.GONE);
        }
        if (mEmotionBoard != null) {
            mEmotionBoard.setVisibility(View.GONE);
        }
        Util.hideInputKeyboard(this);
    }

    private void initViewClick() {
        RxViewUtil.throttleClicks(buttonMessage, new Action1() {
            @Override
            public void call(Object object) {
                // A tap is tracked only when a logged-in user opens the board on someone else's
                // page. Every tap resets the hint and message type, so a pending reply target is
                // dropped.
                if (uid != null && UserManager.getInstance().isLogin() && !UserManager.getInstance().isCurrentUser(uid)) {
                    AnalyticsManager.getInstance().trackPersonalLeavingMessageModule(PersonalHomePageActivity.this, getString(R.string.leave_message_others));
                }
                mEojiEditText.setHint(ResourceUtil.getString(R.string.comment_hint_say_something));
                mMessageType = SendMessageRequest.DEFAULT_TYPE;
                showInput();
            }
        });


        RxViewUtil.throttleClicks(textViewSend, new Action1() {
            @Override
            public void call(Object object) {
                AnalyticsManager.getInstance().trackPersonalLeavingMessageModule(PersonalHomePageActivity.this, getString(R.string.send_button));
                // Sends with whatever type is current, either the default or the reply type from
                // setMessageType.
                sendMessage(mMessageType);
            }
        });

        // The listener returns false so the touch still reaches other handlers. It only closes an
        // open emotion panel.
        backgroundImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (mEmotionBoard != null) {
                    if (mEmotionBoard.isShown()) {
                        if (mEmotionKeyBoard != null) {
                            mEmotionKeyBoard.hideEmotionView();
                        }
                    }
                }
                return false;
            }
        });
    }

    private void sendMessage(String messageType) {
        // Checks run in order: network, then login, then blank text. loginIfNeeded returning true
        // means login was started, and sending stops.
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.show(this, R.string.dynamic_edit_network_useless);
            return;
        }
        if (UserManager.getInstance().loginIfNeeded(this)) {
            return;
        }

        // The trim check rejects whitespace-only input, which the send button's enable logic lets
        // through.
        if (TextUtils.isEmpty(mEojiEditText.getText().toString()) || mEojiEditText
                .getText().toString().trim().length() == 0) {
            ToastUtils.show(this, ResourceUtil.getString(R.string.dynamic_edit_toast_null_message));
            return;
        }

        // The trimmed text is posted on the bus as a SendMessageRequest with the profile uid,
        // rather than being sent from this activity.
        String contentText = mEojiEditText.getText().toString();
        contentText = StringUtils.trim(contentText);
        RxEventBus.getInstance().post(new SendMessageRequest(messageType, uid, contentText));
    }

    protected void setScreenPageLimit() {
        // With two tabs the limit is 2, so both fragments are kept alive while the other is shown.
        mContentViewPager.setOffscreenPageLimit(mTabsAdapter.getCount());
    }

    protected void setupTabAdapter(TabsViewPagerAdapter tabsViewPagerAdapter) {
        // Both fragments are created with uid, so getBundleExtras must have set it before onCreate
        // reaches this point.
        tabsViewPagerAdapter.addFragment(PersonalHomeMessageFragment.newInstance(uid), getString(R.string.message_board));
        tabsViewPagerAdapter.addFragment(PersonalDynamicFragment.newInstance(uid), getString(R.string.main_tab_dynamic));
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (isFirst) {
            // The toolbar's top is measured once, after layout, and then reused on every later
            // offset change.
            param = mToolbar.getTop();
            isFirst = false;
        }
        // verticalOffset is 0 when the header is expanded and grows more negative as it collapses.
        // For example, with rlayoutRoot at 600px, the toolbar at 150px and param at 60, the
        // compact toolbar appears once the absolute offset reaches 390.
        if (Math.abs(verticalOffset) >= rlayoutRoot.getHeight() - mToolbar.getHeight() - param) {
            // header collapsed: show the toolbar background and title
            backgroundToolbarImageView.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            rlayoutRoot.setVisibility(View.INVISIBLE);
        } else {
            backgroundToolbarImageView.setVisibility(View.GONE);
            toolbarTitle.setVisibility(View.INVISIBLE);
            rlayoutRoot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void doImmersionStyle() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_home_top)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .init();
    }

    private void setEnergyImageBackGroundDrawable(boolean enabled, int energy) {
        // enabled chooses the colours and background: can-steal styling when true, do-not-steal
        // styling when false.
        if (enabled) {
            energyNumText.setTextColor(ResourceUtil.getColor(R.color.font_color_fffaee));
            ViewBackgroundUtils.setViewBackground(energyNumText, R.drawable.bg_can_steal);

        } else {
            energyNumText.setTextColor(ResourceUtil.getColor(R.color.font_color_ece3cf));
            ViewBackgroundUtils.setViewBackground(energyNumText, R.drawable.bg_do_not_steal);
        }
        // -1 means keep the current text. Otherwise the badge shows a fixed label, a line break
        // and "+energy", with the R.string.energy part sized 13sp.
        if (energy != -1) {
            String num = "\u80fd\u91cf" + "\n" + "+" + energy;
            energyNumText.setText(StringUtils.setTextSizes(num, new String[]{getString(R.string.energy)},
                    new int[]{DimenUtils.sp2px(this, 13)}));
        }

        // Any previous countdown is cancelled first so only one runs. For example, a server
        // leftTime of 120 is stored as 121; after one second the label shows 120 formatted, and
        // when the count falls below 1 the timer stops and the page reloads.
        if ((energy <= 0) && (leftTime > 1)) {
            // nothing left to reap: count down until energy is available again
            if (mLeftTimer != null) {
                mLeftTimer.cancel();
                mLeftTimer = null;
            }
            if (mLeftTimerTask != null) {
                mLeftTimerTask.cancel();
                mLeftTimerTask = null;
            }
            mLeftTimer = new Timer();
            mLeftTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // The task runs on the Timer's thread, so label updates are posted with
                    // runOnUiThread.
                    leftTime--;
                    if (leftTime < 1) {
                        mLeftTimer.cancel();
                        presenter.refresh();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String time = DateUtils.formatDuration(leftTime);
                                if (mEneryCanStealTV != null) {
                                    mEneryCanStealTV = (TextView) findViewById(R.id.text_energy_can_steal);
                                }
                                if (!TextUtils.isEmpty(time)) {
                                    mEneryCanStealTV.setText(time);
                                }
                            }
                        });
                    }
                }
            };
            mLeftTimer.schedule(mLeftTimerTask, DELAY_TIME, DELAY_TIME);
            mEneryCanStealTV.setVisibility(View.VISIBLE);
        } else if (energy > 0 && enabled) {
            mEneryCanStealTV.setText(ResourceUtil.getString(R.string.can_reap_energy));
            mEneryCanStealTV.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the label's space in the layout.
            mEneryCanStealTV.setText("");
            mEneryCanStealTV.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only the follow button's icon and text change here. The isFollow field is set by the
     * callers.
     */
    private void isFollow(boolean isFollow) {
        if (isFollow) {
            editImageView.setImageResource(R.drawable.icon_focused);
            editTextView.setText(ResourceUtil.getString(R.string.newfans_followed));
        } else {
            editImageView.setImageResource(R.drawable.icon_dynamic_follow_add);
            editTextView.setText(ResourceUtil.getString(R.string.newfans_attention));
        }
    }

    private void setDanAndIsLine(final PersonalHomePageDetailEntity entity) {
        // An empty levelShow leaves the previous level text in place.
        if (!TextUtils.isEmpty(entity.levelShow)) {
            mUserDanShowTextView.setText(entity.levelShow);
        }
        if (imManager == null) {
            imManager = IMManager.getInstance();
        }
        final UserStoreInfoEntity userStoreInfo = UserManager.getInstance().getUserStoreInfo();
        // Replaces any earlier online callback, then asks IM for the profile's online status. With
        // a non-empty result whose first entry is true and a known stored user: on the viewer's
        // own page without a level the whole level row is hidden; on the own page with a level the
        // row shows without the online text; on another user's page both show. If the stored user
        // info is null, an online result changes nothing.
        imManager.setOnlineResultCallback(new IMManager.RequestUserOnlineResult() {
            @Override
            public void onSuccess(List<Boolean> list) {
                if (!list.isEmpty() && list.get(0)) {
                    if (userStoreInfo != null) {
                        if (userStoreInfo.uid.equals(currentVisitorUid) && TextUtils.isEmpty(entity.levelShow)) {
                            mUserIsLineTextView.setText(R.string.on_line);
                            llayoutRoot.setVisibility(View.GONE);
                        } else if (userStoreInfo.uid.equals(currentVisitorUid) && !TextUtils.isEmpty(entity.levelShow)) {
                            llayoutRoot.setVisibility(View.VISIBLE);
                            mUserIsLineTextView.setVisibility(View.GONE);
                            mUserIsLineTextView.setText(R.string.on_line);
                        } else {
                            llayoutRoot.setVisibility(View.VISIBLE);
                            mUserIsLineTextView.setVisibility(View.VISIBLE);
                            mUserIsLineTextView.setText(R.string.on_line);
                        }
                    }
                } else {// offline
                    // Offline or empty result: the online text is cleared, and the level row is
                    // shown only if there is level text.
                    mUserIsLineTextView.setText("");
                    if (TextUtils.isEmpty(entity.levelShow)) {
                        llayoutRoot.setVisibility(View.GONE);
                    } else {
                        llayoutRoot.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFail() {
                // On failure the row is shown only when there is level text. Otherwise its
                // visibility is left as it was.
                mUserIsLineTextView.setText("");
                if (!TextUtils.isEmpty(entity.levelShow)) {
                    llayoutRoot.setVisibility(View.VISIBLE);
                }
            }
        });
        imManager.queryOnlineStatus(new IMWzContact(entity.uid, entity.nick));
    }

    private void setPrivateChatListener(final PersonalHomePageDetailEntity entity) {
        UserEntity currentUser = UserManager.getInstance().getUserEntity();
        // The chat entry is hidden only on the viewer's own page. A logged-out viewer (null user)
        // still sees it.
        if (currentUser != null && currentVisitorUid.equals(currentUser.userId)) {
            mChatTV.setVisibility(View.GONE);
        } else {
            mChatTV.setVisibility(View.VISIBLE);
            RxViewUtil.throttleClicks(mChatTV, new Action1() {
                @Override
                public void call(Object object) {
                    AnalyticsManager.getInstance().trackPersonalHomePageSection(PersonalHomePageActivity.this, ResourceUtil.getString(R.string.private_letter));
                    AppRouter.openPrivateChat(PersonalHomePageActivity.this, entity.uid, entity.nick);
                }
            });
        }
    }

    private void showConfirmDialogFragment(final String uid) {
        // Confirming calls loadDynamicList with type 2. The follow button passes type 1 when the
        // viewer does not follow yet.
        DialogFactory.showCommonConfirm(getSupportFragmentManager(), ResourceUtil.getString(R.string.confirm_cancel_attention), new ConfirmDialogFragment.OnDialogClickListener() {
            @Override
            public void onDialogButtonClick(DialogInterface dialogInterface, int which) {
                if (which == CANCEL) {
                    dialogInterface.dismiss();
                } else {
                    dialogInterface.dismiss();
                    presenter.loadDynamicList(uid, 2, 0);
                }
            }
        });
    }

    @Override
    public void showHeaderData(final PersonalHomePageDetailEntity entity) {
        // A null uid keeps the previous currentVisitorUid.
        if (entity.uid != null) {
            currentVisitorUid = entity.uid;
        }
        energy = entity.energy;
        leftTime = entity.leftTime + 1;

        // energyFlag alone decides whether the badge starts out enabled.
        if (!entity.energyFlag) {
            enabled = false;
            setEnergyImageBackGroundDrawable(enabled, energy);
        } else {
            enabled = true;
            setEnergyImageBackGroundDrawable(enabled, energy);
        }
        energyTime = entity.energyTime;

        // restart the energy countdown when visiting another user's page
        if (UserManager.getInstance().isLogin() && !UserManager.getInstance().isCurrentUser(currentVisitorUid)) {
            if (mEnergyTimer != null) {
                mEnergyTimer.cancel();
                mEnergyTimer = null;
            }

            if (mEnergyTimerTask != null) {
                mEnergyTimerTask.cancel();
                mEnergyTimerTask = null;
            }
            mEnergyTimer = new Timer();
            mEnergyTimerTask = new TimerTask() {
                @Override
                public void run() {
                    energyTime--;
                    if (energyTime < 1) {
                        mEnergyTimer.cancel();
                        presenter.refresh();
                    }
                }
            };
            mEnergyTimer.schedule(mEnergyTimerTask, DELAY_TIME, DELAY_TIME);
        }
        FrescoHelper.loadImage(mUserIcon, AppUtils.buildImageUrl(entity.uid));

        // sex: 0 hidden, 1 male, 2 female
        if (entity.sex == 0) {
            mUserSexImageview.setVisibility(View.GONE);
        } else if (entity.sex == 1) {
            mUserSexImageview.setVisibility(View.VISIBLE);
            mUserSexImageview.setImageResource(R.drawable.icon_man);
        } else if (entity.sex == 2) {
            mUserSexImageview.setVisibility(View.VISIBLE);
            mUserSexImageview.setImageResource(R.drawable.icon_woman);
        }

        // Identity 1 shows both badges and 0 hides both. Any other value leaves them as they were.
        if (entity.identity == 0) {
            certificationTextView.setVisibility(View.GONE);
            officialTextView.setVisibility(View.GONE);
        } else if (entity.identity == 1) {
            certificationTextView.setVisibility(View.VISIBLE);
            officialTextView.setVisibility(View.VISIBLE);
        }
        toolbarTitle.setText(entity.nick);
        nickTextView.setText(entity.nick);
        followNumTextView.setText(ResourceUtil.getFormattedString(R.string.personal_home_page_follow, String.valueOf(entity.followNum)));
        fansNumTextView.setText(ResourceUtil.getFormattedString(R.string.personal_home_page_fan, String.valueOf(entity.fanNum)));

        // On the viewer's own page the button becomes an edit button. Otherwise it reflects
        // entity.follow, which also seeds isFollowRefreshEnergy.
        if (entity.self) {
            editImageView.setImageResource(R.drawable.icon_edit);
            editTextView.setText(ResourceUtil.getString(R.string.personal_home_page_edit));
        } else {
            isFollowRefreshEnergy = isFollow = entity.follow;
            isFollow(entity.follow);
        }

        setDanAndIsLine(entity);

        setPrivateChatListener(entity);

        // The listener is registered again on each header load, so it always captures the latest
        // entity. The live isFollow field, which bus events can change, decides between the
        // confirm dialog and a direct follow.
        RxViewUtil.throttleClicks(editLlayout, new Action1() {
            @Override
            public void call(Object object) {
                if (entity.self) {// edit own profile
                    AnalyticsManager.getInstance().trackPersonalHomePageSection(PersonalHomePageActivity.this, ResourceUtil.getString(R.string.personal_edit_button));
                    AppRouter.openActivity(PersonalHomePageActivity.this, PersonInfoActivity.class);
                } else {
                    if (isFollow) {
                        AnalyticsManager.getInstance().trackFollowButton(PersonalHomePageActivity.this, ResourceUtil.getString(R.string.message_manager_fans) + ResourceUtil.getString(R.string.newfans_followed));
                        showConfirmDialogFragment(entity.uid);
                    } else {
                        if (UserManager.getInstance().loginIfNeeded(PersonalHomePageActivity.this)) {
                            return;
                        }
                        AnalyticsManager.getInstance().trackFollowButton(PersonalHomePageActivity.this, ResourceUtil.getString(R.string.message_manager_fans) + ResourceUtil.getString(R.string.newfans_attention));
                        presenter.loadDynamicList(entity.uid, 1, 0);
                    }
                }
            }
        });

        // The follow and fan lists receive the profile's uid in a "uid" extra.
        RxViewUtil.throttleClicks(followNumTextView, new Action1() {
            @Override
            public void call(Object object) {
                AnalyticsManager.getInstance().trackPersonalHomePageSection(PersonalHomePageActivity.this, ResourceUtil.getString(R.string.personal_follow_num_button));
                Bundle bundle = new Bundle();
                bundle.putString("uid", entity.uid);
                AppRouter.launchActivity(PersonalHomePageActivity.this, MyFollowListActivity.class, bundle);
            }
        });

        RxViewUtil.throttleClicks(fansNumTextView, new Action1() {
            @Override
            public void call(Object object) {
                AnalyticsManager.getInstance().trackPersonalHomePageSection(PersonalHomePageActivity.this, ResourceUtil.getString(R.string.personal_fans_num_button));
                Bundle bundle = new Bundle();
                bundle.putString("uid", entity.uid);
                AppRouter.launchActivity(PersonalHomePageActivity.this, MyFansListActivity.class, bundle);
            }
        });

        RxViewUtil.throttleClicks(energyRlayout, new Action1() {
            @Override
            public void call(Object object) {
                // Tap order: a disabled badge with a tip shows the tip. Otherwise, the first-ever
                // tap records the click and opens the energy description page. Any later tap
                // reaps.
                if (!enabled && !TextUtils.isEmpty(mTipsMesssage)) {
                    ToastUtils.show(PersonalHomePageActivity.this, mTipsMesssage);
                } else if (!ClickEnergyButtonPreference.getInstance().isFirstClickEnergyButton()) {// first click shows the energy description
                    ClickEnergyButtonPreference.getInstance().setFirstClickEnergyButton(true);
                    Routers.open(PersonalHomePageActivity.this, "wzry4399://web?title=\u80fd\u91cf\u8bf4\u660e&url=" + "http://app.example" + "/news/common/1_user_energy.html");
                } else {
                    AnalyticsManager.getInstance().trackHomePageEnergyModule(PersonalHomePageActivity.this, ResourceUtil.getString(R.string.energy));
                    energyReap();
                }
            }
        });
    }

    /**
     * A logged-out user is sent to login. Otherwise loadHomePage is called with the loaded profile
     * uid, not the extra.
     */
    private void energyReap() {
        if (!UserManager.getInstance().isLogin()) {
            UserManager.getInstance().login(PersonalHomePageActivity.this);
        } else {
            presenter.loadHomePage(currentVisitorUid);
        }
    }

    @Override
    public void showEnergyReap(String energy, String energys) {
        // A null energy means no result, so nothing changes. energys must be a decimal integer
        // string, or parseInt throws.
        if (null != energy) {
            enabled = false;
            setEnergyImageBackGroundDrawable(enabled, Integer.parseInt(energys));

            // On someone else's page a CodeTitle with size 2 is posted. The CodeTitle handler
            // treats it as followed and either reloads the page or sets the follow tip.
            if (!UserManager.getInstance().isCurrentUser(uid)) {
                CodeTitle codeTitle = new CodeTitle(0, uid);
                codeTitle.size = 2;
                RxEventBus.getInstance().post(codeTitle);
            }

            // The tip for later taps depends on whether the page is the viewer's own or another
            // user's.
            if (UserManager.getInstance().isCurrentUser(uid)) {
                ToastUtils.show(this, ResourceUtil.getFormattedString(R.string.energy_harvest, energy));
                mTipsMesssage = ResourceUtil.getString(R.string.non_generated_energy);
            } else {
                ToastUtils.show(this, ResourceUtil.getFormattedString(R.string.energy_reap, energy));
                mTipsMesssage = getString(R.string.taken_it_today);
            }
        }
    }

    @Override
    public void showEnergyReapError(String errorMessage) {
        ToastUtils.show(this, errorMessage);
        mTipsMesssage = errorMessage;
        // errorMessage must be non-null. An error containing the retry text leaves the badge
        // enabled so the user can tap again. Any other error disables it and keeps its text.
        if (!errorMessage.contains(getString(R.string.retry_energy))) {
            enabled = false;
            setEnergyImageBackGroundDrawable(enabled, -1);
        }
    }

    @Override
    public void showHeaderNum(int num) {
        this.num = num;
    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }

    @Override
    public void removeHeaderView() {
        // Null-checked before the header holders are rebuilt.
        if (null != headerLayout) {
            headerLayout.removeAllViews();
        }
    }

    @Override
    public void showBroadcastView(List<String> banners) {
        // Each holder receives headerLayout and lifecycleSubject; no reference to it is kept here.
        // Null data builds no holder.
        if (headerLayout != null && banners != null) {
            new BroadcastHolder(this, headerLayout, lifecycleSubject, banners, uid);
        }
    }

    @Override
    public void showTeamView(PersonalHomePageCorpsEntity entity) {
        if (headerLayout != null && entity != null) {
            new TeamHolder(this, headerLayout, lifecycleSubject, entity);
        }
    }

    @Override
    public void showVisitorView(PersonalHomePageVisitIndexEntity entity) {
        if (headerLayout != null && entity != null) {
            new VisitorHolder(this, headerLayout, lifecycleSubject, entity, uid);
        }
    }

    @Override
    protected PersonalHomePageContract.PersonalHomePagePresenter createPresenter() {
        // Reads uid, so the extras must already be parsed when the presenter is created.
        return new PersonalHomePagePresenterImpl(uid);
    }

    @Override
    protected View getLoadingTargetView() {
        return coordinatorLayout;
    }

    @Override
    public void showLoadMoreView() {

    }

    @Override
    public void showNoMoreView() {

    }

    @Override
    public void hideLoadmoreView() {

    }

    @Override
    public void loadCompleted() {
        // Once loading ends, the message-board guide is anchored to the first tab's title view.
        hideLoading();
        showMessageGuide(mTabLayout.getTitleView(0));
    }

    @Override
    public void showNewListData(List<DisplayItem> list) {

    }

    @Override
    public void showMoreData(List<DisplayItem> list) {

    }

    public void sendPersonalMessageSuccess() {
        // After a successful send the text is cleared and interceptBackPress closes an open panel,
        // with its result ignored. The reply type and hint go back to their defaults.
        mEojiEditText.setText("");
        mEmotionKeyBoard.interceptBackPress();
        mMessageType = SendMessageRequest.DEFAULT_TYPE;
        mEojiEditText.setHint(ResourceUtil.getString(R.string.comment_hint_say_something));
    }

    public void showSendMessageView() {
        // Same toggle as hideInput and showInput, without the keyboard, focus or emotion-panel
        // steps.
        mCommentInputRLayout.setVisibility(View.GONE);
        rlayoutMessage.setVisibility(View.VISIBLE);
    }

    public void hideSendMessageView() {
        rlayoutMessage.setVisibility(View.GONE);
        mCommentInputRLayout.setVisibility(View.VISIBLE);
    }

    public void setMessageType(String messageType, String replayName) {
        // The hint is filled in with the reply target's name, and the next send uses messageType.
        String hint = String.format(getResources().getString(R.string.dynamic_comment_reply_hint), replayName);
        mEojiEditText.setHint(hint);
        mMessageType = messageType;
    }

    @Override
    protected boolean isNeedHideKeyboardWhenClickOther() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // The emotion keyboard gets the first chance to consume back. The activity is closed only
        // when it returns false. It is built in onCreate, so it is set by the time back is
        // pressed.
        boolean b = mEmotionKeyBoard.interceptBackPress();
        if (!b) {
            super.onBackPressed();
        }
    }

    public void isOpenMessageAction(boolean isOpen) {
        this.isOpen = isOpen;
        // Open: the button uses the selector background and leave-message text and is tappable.
        // Closed: it turns gray with the closed text and is disabled.
        if (this.isOpen) {
            ViewBackgroundUtils.setViewBackground(buttonMessage, R.drawable.lce_bg_btn_retry_selector);
            buttonMessage.setText(getString(R.string.message_manager_leave));
            buttonMessage.setEnabled(true);
        } else {
            buttonMessage.setBackgroundColor(ResourceUtil.getColor(R.color.color_download_gray));
            buttonMessage.setText(getString(R.string.close_message_board));
            buttonMessage.setEnabled(false);
        }
    }

    public boolean isOpen() {
        return this.isOpen;
    }

    /**
     * Shows the message board guide over the given view, once.
     */
    private void showMessageGuide(View outerView) {
        String guideSign = "guide_personal_message";
        // GuideHelper tracks the shown state by guideSign, so the guide appears only when it says
        // so.
        if (GuideHelper.shouldShowGuide(guideSign)) {
            List<Guide.GuideItem> items = new ArrayList<>();
            int offset = -125;
            Guide.GuideItem guideItem = GuideHelper.createGuideItem(this,
                    new GuideEntity(outerView, R.drawable.icon_personal_message_guide,
                            Guide.State.ROUND_RECT, -5, offset, 14, 45, 45, 14));
            items.add(guideItem);
            GuideHelper.showGuides(items, guideSign, this);
        }
    }

    @Override
    public void onReloadWhenError() {
        // After the base class reload, the presenter refreshes again when it exists.
        super.onReloadWhenError();
        if (null != presenter)
            presenter.refresh();
    }
}
