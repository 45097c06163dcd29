/*
 * Shows a user's personal page: a collapsing header with avatar, nickname, sex, identity badges,
 * follow and fan counts, rank and online state, an energy bubble, and a recycler list of dynamic
 * entries below it. showHeaderData receives the header entity and sets the energy state, starts
 * the energy countdown runnable and binds every header click handler. The fields enabled,
 * mTipsMesssage and isFollow are shared by the header click handlers, the reap callbacks and the
 * follow-event handler, so the energy bubble's tap behaviour depends on whichever of them ran
 * last. Bus events subscribed in onRxEventSubscriber handle follow changes, deletions, praise
 * counts and list reloads until the DESTROY lifecycle event.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.homepage;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.mzule.activityrouter.router.Routers;
import com.sj4399.android.sword.b.a.b;
import com.sj4399.android.sword.extsdk.analytics.a_2;
import com.sj4399.android.sword.recyclerview.listeners.OnItemClickListener;
import com.sj4399.android.sword.tools.c;
import com.sj4399.android.sword.tools.g;
import com.sj4399.android.sword.tools.h;
import com.sj4399.android.sword.tools.i;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.BaseRefreshRecyclerFragment;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.a.d;
import com.sj4399.gamehelper.wzry.app.WzryApplication;
import com.sj4399.gamehelper.wzry.app.ui.person.homepage.adapter.PersonalHomePageAdapter;
import com.sj4399.gamehelper.wzry.app.ui.person.homepage.myfans.MyFansListActivity;
import com.sj4399.gamehelper.wzry.app.ui.person.homepage.myfollow.MyFollowListActivity;
import com.sj4399.gamehelper.wzry.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.wzry.b.ac;
import com.sj4399.gamehelper.wzry.b.ad;
import com.sj4399.gamehelper.wzry.b.ao;
import com.sj4399.gamehelper.wzry.b.bb;
import com.sj4399.gamehelper.wzry.b.bc;
import com.sj4399.gamehelper.wzry.b.bm;
import com.sj4399.gamehelper.wzry.b.j;
import com.sj4399.gamehelper.wzry.b.l;
import com.sj4399.gamehelper.wzry.b.o;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.UserEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicBottomEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicIdEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicInfoEntity;
import com.sj4399.gamehelper.wzry.data.model.personal.PersonalHomePageCorpsEntity;
import com.sj4399.gamehelper.wzry.data.model.personal.PersonalHomePageDetailEntity;
import com.sj4399.gamehelper.wzry.data.model.personal.PersonalHomePageVisitIndexEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.UserStoreInfoEntity;
import com.sj4399.gamehelper.wzry.imsdk.IMManager;
import com.sj4399.gamehelper.wzry.imsdk.bean.IMWzContact;
import com.sj4399.gamehelper.wzry.utils.aa;
import com.sj4399.gamehelper.wzry.utils.ah;
import com.sj4399.gamehelper.wzry.utils.z;

import java.util.List;

import rx.functions.Action1;

public class PersonalHomePageFragment extends BaseRefreshRecyclerFragment<PersonalHomePageContract.a> implements AppBarLayout.OnOffsetChangedListener, PersonalHomePageContract.IView {
    /**
     * Passed with the runnable each time it is handed back to mWeakHandler.a.
     */
    private static final int DELAY_TIME = 1000;
    public static final int CANCEL = 0;
    private PersonalHomePageAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Read at click time by the edit button and by the ac event handler, so it reflects later
     * follow events, not only the value from showHeaderData.
     */
    private boolean isFollow;
    /**
     * Copy of the follow flag from showHeaderData; handleFollowEvent reads it to decide whether a
     * follow change should refresh the whole page. It is reset to false when an ad event with c
     * equal to 1 arrives.
     */
    private boolean isFollowRefreshEnergy;
    private ObjectAnimator objectAnimator;
    /**
     * When false, a tap on the energy bubble shows mTipsMesssage instead of reaping, as long as
     * that message is not empty.
     */
    private boolean enabled = true; // 是否可以偷能量
    /**
     * Uid of the page owner. It stays "0" until showHeaderData receives a detail with a non-null
     * uid. The countdown, the reap request, the chat button and the online-state branches all
     * compare against it.
     */
    private String currentVisitorUid = "0";

    /**
     * Message shown when a tap on the disabled energy bubble is blocked; set by the reap callbacks
     * and the follow handler, cleared when a follow re-enables reaping.
     */
    private String mTipsMesssage = "";
    private boolean onLine = false;//用户是否在线
    /**
     * Countdown value lowered by one on each run of the runnable; showHeaderData overwrites this
     * default with detail.energyTime.
     */
    private int energyTime = 300000;
    private int energy;
    /**
     * Each run lowers energyTime by one and either passes itself back to mWeakHandler.a with
     * DELAY_TIME or, once the value falls below 1, calls presenter.b() and stops. Starting from
     * energyTime 3, the runs leave 2, then 1, then 0, so the third run calls presenter.b().
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            energyTime--;
            if (energyTime < 1) {
                presenter.b();
            } else {
                mWeakHandler.a(runnable, DELAY_TIME);
            }
        }
    };
    /**
     * Created in onViewCreated; it must exist before showHeaderData runs, because showHeaderData
     * calls it.
     */
    private i mWeakHandler;
    /**
     * Value from showHeaderNum; after a deletion, the list is reloaded once its size is at most
     * num + 1.
     */
    private int num = 0;
    /**
     * Toolbar top captured on the first offset callback and used in the collapse threshold of
     * onOffsetChanged.
     */
    private int toolbarTop = 0;
    private boolean isFirst = true;

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.image_toolbar_back)
    ImageView backImageView;
    @BindView(R.id.sdv_user_icon)
    SimpleDraweeView mUserIcon;
    @BindView(R.id.text_personal_home_page_nick)
    TextView nickTextView;
    @BindView(R.id.image_user_sex)
    ImageView mUserSexImageview;
    @BindView(R.id.text_personal_home_page_certification)
    TextView certificationTextView;
    @BindView(R.id.text_personal_home_page_official)
    TextView officialTextView;
    @BindView(R.id.text_personal_homepage_follow_num)
    TextView followNumTextView;
    @BindView(R.id.text_personal_homepage_fans_num)
    TextView fansNumTextView;
    @BindView(R.id.llayout_personal_home_page_edit)
    LinearLayout editLlayout;
    @BindView(R.id.image_personal_home_page_edit)
    ImageView editImageView;
    @BindView(R.id.text_personal_home_page_edit)
    TextView editTextView;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.text_personal_home_chat)
    LinearLayout mChatTV;
    @BindView(R.id.rlayout_root)
    RelativeLayout rlayoutRoot;
    @BindView(R.id.image_toolbar_background)
    ImageView backgroundToolbarImageView;
    @BindView(R.id.text_energy_num)
    TextView energyNumText;
    @BindView(R.id.rlayout_energy)
    RelativeLayout energyRlayout;
    @BindView(R.id.llayout_Personal_home_page_dan)
    LinearLayout llayoutRoot;
    @BindView(R.id.text_personal_homepage_dan)
    TextView mUserDanShowTextView;
    @BindView(R.id.text_personal_homepage_line)
    TextView mUserIsLineTextView;
    @BindView(R.id.text_energy_can_steal)
    TextView mEneryCanStealTV;

    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;

    private IMManager imManager;
    private Toolbar mToolbar;

    /**
     * Stores uid under "uid"; createPresenter, getContentAdapter and showEnergyReap all read that
     * argument, so instances must be created here or given the same bundle.
     */
    public static PersonalHomePageFragment newInstance(String uid) {
        Bundle arguments = new Bundle();
        arguments.putString("uid", uid);
        PersonalHomePageFragment fragment = new PersonalHomePageFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Builds the presenter from the "uid" argument; getArguments() must be non-null.
     */
    @Override
    protected PersonalHomePageContract.a createPresenter() {
        return new a(getArguments().getString("uid"));
    }

    @Override
    protected void onLazyLoadData() {

    }

    /**
     * Created once and reused, so each later call returns the adapter that onViewCreated attaches
     * the item click listener to.
     */
    @Override
    protected RecyclerView.Adapter getContentAdapter() {
        if (this.adapter == null) {
            this.adapter = new PersonalHomePageAdapter(getActivity(), getArguments().getString("uid"), z.a(R.string.personal_home_page_info));
        }
        return this.adapter;
    }

    /**
     * Builds a fresh vertical manager on each call and overwrites the field with it.
     */
    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        this.linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return this.linearLayoutManager;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The base view setup runs first, then the toolbar and handler; the handler must exist
        // before onRefresh can lead to showHeaderData.
        super.onViewCreated(view, savedInstanceState);
        initToolbar(view);
        mWeakHandler = new i();
        // Alpha stays at 1 in all three keyframes, so only the y movement is visible.
        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat("alpha", 1f, 1f, 1f);
        // The bubble moves from c.a(55) to c.a(65) and back in each 2500 ms cycle, repeating
        // without end at a linear speed.
        PropertyValuesHolder pvhMoveY = PropertyValuesHolder.ofFloat("y",
                c.a(getActivity(), 55), c.a(getActivity(), 65), c.a(getActivity(), 55));
        objectAnimator = ObjectAnimator
                .ofPropertyValuesHolder(energyRlayout, pvhAlpha, pvhMoveY)
                .setDuration(2500);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        LinearInterpolator interpolator = new LinearInterpolator();
        objectAnimator.setInterpolator(interpolator);
        objectAnimator.start();
        // Header and list loading starts here, after the toolbar, handler and animator have been
        // set up.
        onRefresh();
        imManager = IMManager.a();
        mAppBarLayout.addOnOffsetChangedListener(this);
        collapsingToolbarLayout.setTitleEnabled(false);
        // A tap on a row logs an analytics event, and only DynamicIdEntity rows open the detail
        // page, with isCommentPage false.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object obj, int position) {
                handleItemClick(view, (DisplayItem) obj, position);
            }

            public void handleItemClick(View view, DisplayItem item, int position) {
                a_2.a().ag(WzryApplication.getContext(), "个人动态信息点击");
                if (item instanceof DynamicIdEntity) {
                    DynamicIdEntity entity = (DynamicIdEntity) item;
                    gotoDetailActivity(entity.id, false);
                }
            }
        });
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        // Restarts the bobbing animation that onUserInvisible cancelled.
        if (objectAnimator != null) {
            objectAnimator.start();
        }
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
    }

    @Override
    public void removeHeaderView() {

    }

    @Override
    public void showHeaderNum(int num) {
        this.num = num;
    }

    @Override
    public void showHeaderData(final PersonalHomePageDetailEntity detail) {
        // A null uid keeps the previous currentVisitorUid, which is "0" before any data has
        // arrived.
        if (detail.uid != null) {
            currentVisitorUid = detail.uid;
        }
        energy = detail.energy;
        // energyFlag decides whether the bubble starts in the can-reap style; either way the
        // energy count is written into the bubble.
        if (!detail.energyFlag) {
            enabled = false;
            setEnergyImageBackGroundDrawable(enabled, energy);
        } else {
            enabled = true;
            setEnergyImageBackGroundDrawable(enabled, energy);
        }
        energyTime = detail.energyTime;
        // This null call runs before the runnable is passed again, so a repeated refresh does not
        // leave an earlier countdown running beside the new one; onDestroy makes the same call.
        mWeakHandler.a((Object) null);
        // The countdown starts only when the user service's g() holds and its c(currentVisitorUid)
        // does not.
        if (com.sj4399.gamehelper.wzry.data.remote.service.user.a.a().g() && !com.sj4399.gamehelper.wzry.data.remote.service.user.a.a().c(currentVisitorUid)) {
            mWeakHandler.a(runnable, DELAY_TIME);
        }
        FrescoHelper.loadImage(mUserIcon, ah.b(detail.uid));
        // Sex 0 hides the icon, 1 and 2 choose the two icons, and any other value leaves the view
        // as it was.
        if (detail.sex == 0) {
            mUserSexImageview.setVisibility(View.GONE);
        } else if (detail.sex == 1) {
            mUserSexImageview.setVisibility(View.VISIBLE);
            mUserSexImageview.setImageResource(R.drawable.icon_man);
        } else if (detail.sex == 2) {
            mUserSexImageview.setVisibility(View.VISIBLE);
            mUserSexImageview.setImageResource(R.drawable.icon_woman);
        }

        // Identity 0 hides both badges and 1 shows both; other values leave them unchanged.
        if (detail.identity == 0) {
            certificationTextView.setVisibility(View.GONE);
            officialTextView.setVisibility(View.GONE);
        } else if (detail.identity == 1) {
            certificationTextView.setVisibility(View.VISIBLE);
            officialTextView.setVisibility(View.VISIBLE);
        }


        toolbarTitle.setText(detail.nick);
        nickTextView.setText(detail.nick);
        followNumTextView.setText(z.a(R.string.personal_home_page_follow, String.valueOf(detail.followNum)));
        fansNumTextView.setText(z.a(R.string.personal_home_page_fan, String.valueOf(detail.fanNum)));
        // Own page shows the edit button; otherwise the same button shows the follow state from
        // detail.follow.
        if (detail.self) {
            editImageView.setImageResource(R.drawable.icon_edit);
            editTextView.setText(z.a(R.string.personal_home_page_edit));
        } else {
            isFollow = isFollowRefreshEnergy = detail.follow;
            isFollow(detail.follow);
        }
        // 设置段位信息
        setDanAndIsLine(detail);
        setPrivateChatListener(detail);
        // The edit button has three roles, checked in order: edit for the owner, a confirmation
        // dialog before unfollowing, or a follow request with arguments (uid, 1, 0), which is sent
        // only when the user service's b(getActivity()) is false.
        aa.a(editLlayout, new Action1() {
            @Override
            public void call(Object o) {
                if (detail.self) {
                    a_2.a().ai(getActivity(), z.a(R.string.personal_edit_button));
                    d.a((Activity) mContext, "0", "大帅哥", "长得太帅");
                } else if (isFollow) {
                    a_2.a().ah(getActivity(), z.a(R.string.message_manager_fans) + z.a(R.string.newfans_followed));
                    showConfirmDialogFragment(detail.uid);
                } else if (!com.sj4399.gamehelper.wzry.data.remote.service.user.a.a().b(getActivity())) {
                    a_2.a().ah(getActivity(), z.a(R.string.message_manager_fans) + z.a(R.string.newfans_attention));
                    presenter.a(detail.uid, 1, 0);
                }
            }
        });

        aa.a(followNumTextView, new Action1() {
            @Override
            public void call(Object o) {
                a_2.a().ai(getActivity(), z.a(R.string.personal_follow_num_button));
                Bundle bundle = new Bundle();
                bundle.putString("uid", detail.uid);
                d.a(getActivity(), MyFollowListActivity.class, bundle);
            }
        });

        aa.a(fansNumTextView, new Action1() {
            @Override
            public void call(Object o) {
                a_2.a().ai(getActivity(), z.a(R.string.personal_fans_num_button));
                Bundle bundle = new Bundle();
                bundle.putString("uid", detail.uid);
                d.a(getActivity(), MyFansListActivity.class, bundle);
            }
        });

        // Tap order: a blocked bubble with a message shows that message; otherwise, while the
        // stored flag h.b().c() is false, the flag is set and the energy explanation page opens,
        // so the first tap only shows the explanation; later taps try to reap. A disabled bubble
        // with an empty message falls through to the later branches.
        aa.a(energyRlayout, new Action1() {
            @Override
            public void call(Object o) {
                if (!enabled && !TextUtils.isEmpty(mTipsMesssage)) {
                    h.a(mContext, mTipsMesssage);
                } else if (!com.sj4399.gamehelper.wzry.data.a.b.h.b().c()) {
                    com.sj4399.gamehelper.wzry.data.a.b.h.b().a(true);
                    Routers.open(getActivity(), "wzry4399://web?title=能量说明&url=http://app.example/news/common/1_user_energy.html");
                } else {
                    a_2.a().bf(getActivity(), z.a(R.string.energy));
                    energyReap();
                }
            }
        });
    }

    /**
     * 能量收取
     */
    private void energyReap() {
        // Without g() the service is called with the activity instead of sending the reap request
        // for currentVisitorUid.
        if (!com.sj4399.gamehelper.wzry.data.remote.service.user.a.a().g()) {
            com.sj4399.gamehelper.wzry.data.remote.service.user.a.a().a(getActivity());
        } else {
            presenter.a(currentVisitorUid);
        }
    }

    /**
     * 能量收取成功时调用
     */
    @Override
    public void showEnergyReap(String energyValue, String energyAfter) {
        // A null energyValue leaves the bubble and the message unchanged.
        if (energyValue != null) {
            enabled = false;
            // energyAfter must be a decimal integer string, since Integer.parseInt reads it for
            // the new count.
            setEnergyImageBackGroundDrawable(enabled, Integer.parseInt(energyAfter));
            // On someone else's page an ad event with c set to 2 is posted, which
            // handleFollowEvent treats as a follow.
            if (!com.sj4399.gamehelper.wzry.data.remote.service.user.a.a().c(getArguments().getString("uid"))) {
                ad ad = new ad(0, getArguments().getString("uid"));
                ad.c = 2;
                com.sj4399.android.sword.b.a.a.a().a(ad);
            }
            // 收取
            if (com.sj4399.gamehelper.wzry.data.remote.service.user.a.a().c(getArguments().getString("uid"))) {
                h.a(getActivity(), z.a(R.string.energy_harvest, energyValue));
                mTipsMesssage = "还没有生成能量, 去玩玩其它的吧~";
            } else {        // 偷取
                h.a(getActivity(), z.a(R.string.energy_reap, energyValue));
                mTipsMesssage = "今天收过了, 明天再来";
            }
        }

    }

    /**
     * 能量收取出错时调用
     */
    @Override
    public void showEnergyReapError(String wrongMsg) {
        h.a(getActivity(), wrongMsg);
        mTipsMesssage = wrongMsg;
        // An error containing "重新偷取" keeps reaping enabled so the user can try again; any other
        // error disables the bubble, and the -1 leaves the shown count as it was.
        if (!wrongMsg.contains("重新偷取")) {
            enabled = false;
            setEnergyImageBackGroundDrawable(enabled, -1);
        }
    }

    @Override
    public void showVisitorView(PersonalHomePageVisitIndexEntity visitorEntity) {

    }

    @Override
    public void showNewListData(List<DisplayItem> data) {

    }

    @Override
    public void showBroadcastView(List<String> dataResult) {

    }

    @Override
    public void showTeamView(PersonalHomePageCorpsEntity teamEntity) {

    }

    @Override
    public void showMoreData(List<DisplayItem> data) {

    }

    /**
     * 显示用户段位信息
     */
    private void setDanAndIsLine(final PersonalHomePageDetailEntity detail) {
        // An empty levelShow keeps whatever rank text the view already holds.
        if (!TextUtils.isEmpty(detail.levelShow)) {
            mUserDanShowTextView.setText(detail.levelShow);
        }
        if (imManager == null) {
            imManager = IMManager.a();
        }
        // Snapshot of the current user taken before the online query; a null snapshot makes the
        // online branch do nothing.
        final UserStoreInfoEntity userInfo = com.sj4399.gamehelper.wzry.data.remote.service.user.a.a().c();

        // Only the first Boolean is read. When it is true: on the owner's page with no rank the
        // rank row is hidden; on the owner's page with a rank the row shows without the online
        // label; on other pages both are shown. When it is false or the list is empty, the row's
        // visibility follows levelShow alone.
        imManager.a(new IMManager.RequestUserOnlineResult() {
            @Override
            public void onSuccess(List<Boolean> onLines) {
                if (!onLines.isEmpty() && onLines.get(0)) {
                    if (userInfo != null) {
                        if (userInfo.uid.equals(currentVisitorUid) && TextUtils.isEmpty(detail.levelShow)) {
                            mUserIsLineTextView.setText(R.string.on_line);
                            llayoutRoot.setVisibility(View.GONE);
                        } else if (userInfo.uid.equals(currentVisitorUid) && !TextUtils.isEmpty(detail.levelShow)) {
                            llayoutRoot.setVisibility(View.VISIBLE);
                            mUserIsLineTextView.setVisibility(View.GONE);
                            mUserIsLineTextView.setText(R.string.on_line);
                        } else {
                            llayoutRoot.setVisibility(View.VISIBLE);
                            mUserIsLineTextView.setVisibility(View.VISIBLE);
                            mUserIsLineTextView.setText(R.string.on_line);
                        }
                    }
                } else {
                    if (TextUtils.isEmpty(detail.levelShow)) {
                        llayoutRoot.setVisibility(View.GONE);
                    } else {
                        llayoutRoot.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFail() {
                mUserIsLineTextView.setText("");
                if (!TextUtils.isEmpty(detail.levelShow)) {
                    llayoutRoot.setVisibility(View.VISIBLE);
                }
            }
        });

        // The callback above is set before this call receives the contact built from detail.uid
        // and detail.nick; onDestroy passes null in its place.
        imManager.a(new IMWzContact(detail.uid, detail.nick));

    }

    private void setPrivateChatListener(final PersonalHomePageDetailEntity detail) {
        UserEntity entity = com.sj4399.gamehelper.wzry.data.remote.service.user.a.a().h();
        // Hidden when the current user's userId equals the page owner; a null user entity leaves
        // the chat button visible.
        if (entity != null && currentVisitorUid.equals(entity.userId)) {
            mChatTV.setVisibility(View.GONE);
        } else {
            mChatTV.setVisibility(View.VISIBLE);
            aa.a(mChatTV, new Action1() {
                @Override
                public void call(Object o) {
                    a_2.a().ai(getActivity(), z.a(R.string.private_letter));
                    d.b(getActivity(), detail.uid, detail.nick);
                }
            });
        }
    }

    @Override
    public Activity getCurrentActivity() {
        return (Activity) getContext();
    }

    /**
     * A button index of 0 only dismisses the dialog; any other index dismisses it and sends (uid,
     * 2, 0) to the presenter.
     */
    private void showConfirmDialogFragment(final String uid) {
        com.sj4399.gamehelper.wzry.app.widget.dialog.a.a(getChildFragmentManager(), z.a(R.string.confirm_cancel_attention), new ConfirmDialogFragment.OnDialogClickListener() {
            @Override
            public void onDialogButtonClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    presenter.a(uid, 2, 0);
                }
            }
        });
    }

    /**
     * Sets the edit button's icon and label to the followed or the follow state.
     */
    private void isFollow(boolean flag) {
        if (flag) {
            editImageView.setImageResource(R.drawable.icon_focused);
            editTextView.setText(z.a(R.string.newfans_followed));
        } else {
            editImageView.setImageResource(R.drawable.icon_add);
            editTextView.setText(z.a(R.string.newfans_attention));
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_fragment_personal_home_page;
    }

    /**
     * The host must be an AppCompatActivity because of the cast; the toolbar title is blanked
     * because the header shows the name in toolbarTitle instead.
     */
    protected void initToolbar(View view) {
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        mToolbar.setTitle("");
        initStatusColor();
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    private void initStatusColor() {
        // From Lollipop on, content is laid out behind a transparent status bar; on older versions
        // the toolbar's top margin is set to 0, which requires its layout params to be
        // FrameLayout.LayoutParams.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            FrameLayout.LayoutParams mToolBarLayoutnew = (FrameLayout.LayoutParams) mToolbar.getLayoutParams();
            mToolBarLayoutnew.topMargin = 0;
            mToolbar.setLayoutParams(mToolBarLayoutnew);
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return coordinatorLayout;
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void onRxEventSubscriber() {
        super.onRxEventSubscriber();
        // Each subscription here is composed with lifecycleSubject and RxLifeCycleEvent.DESTROY.
        // For an ac event, without g() only the service call runs; when already following, a
        // confirmation dialog runs before the presenter call; otherwise the event's b, a and c are
        // sent at once.
        com.sj4399.android.sword.b.a.a.a().a(ac.class).compose(com.sj4399.android.sword.b.a_2.a(this.lifecycleSubject, RxLifeCycleEvent.DESTROY)).subscribe(new b<ac>(getActivity()) {
            @Override
            public void a(final ac event) {
                if (!com.sj4399.gamehelper.wzry.data.remote.service.user.a.a().g()) {
                    com.sj4399.gamehelper.wzry.data.remote.service.user.a.a().a(getActivity());
                } else {
                    if (isFollow) {
                        com.sj4399.gamehelper.wzry.app.widget.dialog.a.a(getChildFragmentManager(), z.a(R.string.confirm_cancel_attention), new ConfirmDialogFragment.OnDialogClickListener() {
                            @Override
                            public void onDialogButtonClick(DialogInterface dialog, int which) {
                                if (which == 0) {
                                    dialog.dismiss();
                                } else {
                                    dialog.dismiss();
                                    presenter.a(event.b, event.a, event.c);
                                }
                            }
                        });
                    } else {
                        presenter.a(event.b, event.a, event.c);
                    }
                }
            }
        });

        // A c of 1 clears isFollow and any other value sets it. A c of 2 with
        // isFollowRefreshEnergy false re-enables reaping and refreshes the page; a c of 1 disables
        // reaping with a follow-first tip if it was enabled, or only sets the tip if it was not.
        // Each event first posts a bm event with the current user's userId.
        com.sj4399.android.sword.b.a.a.a().a(ad.class).compose(com.sj4399.android.sword.b.a_2.a(this.lifecycleSubject, RxLifeCycleEvent.DESTROY)).subscribe(new com.sj4399.android.sword.b.a.c() {
            @Override
            public void onSuccessEvent(Object o) {
                handleFollowEvent((ad) o);
            }

            public void handleFollowEvent(ad event) {
                com.sj4399.android.sword.b.a.a.a().a(new bm(com.sj4399.gamehelper.wzry.data.remote.service.user.a.a().h().userId));
                isFollow = (event.c != 1);
                isFollow(isFollow);
                if (2 == event.c && !isFollowRefreshEnergy) {
                    mTipsMesssage = "";
                    enabled = true;
                    onRefresh();
                } else if (enabled && 1 == event.c) {
                    isFollowRefreshEnergy = false;
                    mTipsMesssage = "关注后才能偷去能量";
                    enabled = false;
                    setEnergyImageBackGroundDrawable(enabled, -1);
                } else if (1 == event.c) {
                    isFollowRefreshEnergy = false;
                    mTipsMesssage = "关注后才能偷去能量";
                }
            }
        });

        // When presenter.e() is false, presenter.f() runs instead of opening the detail page on
        // its comment view; the delete and praise handlers use the same check.
        com.sj4399.android.sword.b.a.a.a().a(o.class).compose(com.sj4399.android.sword.b.a_2.a(this.lifecycleSubject, RxLifeCycleEvent.DESTROY)).subscribe(new b<o>(this.getActivity()) {

            @Override
            public void a(o event) {
                if (presenter != null && !presenter.e()) {
                    presenter.f();
                } else {
                    gotoDetailActivity(event.a, true);
                }
            }
        });


        onRxEventDelete();
        onRxEventPraise();
        // Refreshes only when the event's uid is the page owner, so the bm event posted by
        // handleFollowEvent refreshes the page only when it is the user's own page.
        com.sj4399.android.sword.b.a.a.a().a(bm.class).compose(com.sj4399.android.sword.b.a_2.a(this.lifecycleSubject, RxLifeCycleEvent.DESTROY)).subscribe(new com.sj4399.android.sword.b.a.c() {
            @Override
            public void onSuccessEvent(Object o) {
                handleUserChange((bm) o);
            }

            public void handleUserChange(bm event) {
                if ((event.a).equals(currentVisitorUid)) {
                    onRefresh();
                }
            }
        });
    }

    private void onRxEventDelete() {
        com.sj4399.android.sword.b.a.a.a().a(j.b.class).compose(com.sj4399.android.sword.b.a_2.a(this.lifecycleSubject, RxLifeCycleEvent.DESTROY)).subscribe(new b<j.b>(this.getActivity()) {
            @Override
            public void a(final j.b event) {
                if (presenter != null && !presenter.e()) {
                    presenter.f();
                } else {
                    a_2.a().Y(WzryApplication.getContext(), z.a(R.string.dynamic_action_delete));
                    // Deletion is sent with the event's a and b only after the user confirms; a
                    // button index of 0 just closes the dialog.
                    com.sj4399.gamehelper.wzry.app.widget.dialog.a.a(getChildFragmentManager(), z.a(R.string.dynamic_confirm_cancel_delete), new ConfirmDialogFragment.OnDialogClickListener() {
                        @Override
                        public void onDialogButtonClick(DialogInterface dialog, int which) {
                            if (which == 0) {
                                dialog.dismiss();
                            } else {
                                dialog.dismiss();
                                presenter.setDynamicDelete(event.a, event.b);
                            }
                        }
                    });
                }
            }
        });
        // After a deletion, when the list has at most num + 1 items, it is reloaded; with num 3, a
        // list of 4 items triggers presenter.b().
        com.sj4399.android.sword.b.a.a.a().a(l.b.class).compose(com.sj4399.android.sword.b.a_2.a(this.lifecycleSubject, RxLifeCycleEvent.DESTROY)).subscribe(new b<l.b>(this.getActivity()) {
            @Override
            public void a(l.b event) {
                h.a(getActivity(), R.string.dynamic_delete_success);
                deleteItem(event.a);
                if (adapter.getDataSource().size() <= num + 1) {
                    presenter.b();
                }
            }
        });
        com.sj4399.android.sword.b.a.a.a().a(ao.class).compose(com.sj4399.android.sword.b.a_2.a(this.lifecycleSubject, RxLifeCycleEvent.DESTROY)).subscribe(new com.sj4399.android.sword.b.a.c() {
            @Override
            public void onSuccessEvent(Object o) {
                handleRefreshEvent((ao) o);
            }

            public void handleRefreshEvent(ao event) {
                // Event codes 10 and 12 both call presenter.b(); any other code is ignored.
                switch (event.a) {
                    case 10:
                        presenter.b();
                        break;
                    case 12:
                        presenter.b();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 删除动态：若 position-2 处的 item 不是动态内容则重新加载列表，
     * 否则从 position 起逐一删除该动态的各个 item。
     */
    private void deleteItem(int position) {
        // When the item two rows above is not a DynamicIdEntity the whole list is reloaded
        // instead. Otherwise every DynamicIdEntity at position is removed, then the first
        // non-DynamicIdEntity that moves into position is removed too and the loop stops; the loop
        // also stops if the list ends first.
        if ((position - 2 >= 0) && (!(adapter.getDataSource().get(position - 2) instanceof DynamicIdEntity))) {
            presenter.b();
        } else {
            int i = 1;
            while (i != 0) {
                if (adapter.getDataSource().size() > position && adapter.getDataSource().get(position) instanceof DynamicIdEntity) {
                    adapter.getDataSource().remove(position);
                } else if (adapter.getDataSource().size() > position) {
                    adapter.getDataSource().remove(position);
                    i = 0;
                } else {
                    i = 0;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void onRxEventPraise() {
        // Praise from this list counts only when this fragment's activity is the one returned by
        // the activity tracker. The presenter is called even for an item that is already praised,
        // but the count changes only once per item.
        com.sj4399.android.sword.b.a.a.a().a(bb.b.class).compose(com.sj4399.android.sword.b.a_2.a(this.lifecycleSubject, RxLifeCycleEvent.DESTROY)).subscribe(new com.sj4399.android.sword.b.a.c() {
            @Override
            public void onSuccessEvent(Object o) {
                handlePraise((bb.b) o);
            }

            public void handlePraise(bb.b event) {
                if (presenter != null && !presenter.e()) {
                    presenter.f();
                } else {
                    if (isThisActivity()) {
                        presenter.setDynamicPraise(event.a, event.b);
                        a_2.a().aa(getActivity(), z.a(R.string.personal_home_page_info) + z.a(R.string.praise_button));
                        DynamicBottomEntity item = (DynamicBottomEntity) adapter.getItem(event.b);
                        if (!item.praise) {
                            item.praise = true;
                            // praiseNum is a decimal string: "7" becomes "8".
                            item.praiseNum = String.valueOf(Integer.parseInt(item.praiseNum) + 1);
                            adapter.notifyDataSetChanged();
                            h.b(getActivity(), R.string.dynamic_praise_toast_success);
                        }
                    }
                }

            }
        });

        // These events index the adapter directly with event.a and refresh only that row; no
        // presenter or activity check is made here.
        com.sj4399.android.sword.b.a.a.a().a(bc.b.class).compose(com.sj4399.android.sword.b.a_2.a(this.lifecycleSubject, RxLifeCycleEvent.DESTROY)).subscribe(new com.sj4399.android.sword.b.a.c() {
            @Override
            public void onSuccessEvent(Object o) {
                handleItemPraise((bc.b) o);
            }

            public void handleItemPraise(bc.b event) {
                DynamicInfoEntity item = (DynamicInfoEntity) adapter.getItem(event.a);
                if (!item.praise) {
                    item.praise = true;
                    item.praiseNum = String.valueOf(Integer.parseInt(item.praiseNum) + 1);
                    adapter.notifyItemChanged(event.a);
                }
            }
        });
    }

    private boolean isThisActivity() {
        return com.sj4399.android.sword.uiframework.base.a.a().c() == getActivity();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // toolbarTop is read once, on the first callback, after layout has given the toolbar its
        // position.
        if (isFirst) {
            toolbarTop = mToolbar.getTop();
            isFirst = false;
        }
        // Collapsed state starts when the scroll reaches the header height minus the toolbar
        // height and top. With a 600 px header, a 150 px toolbar and a top of 50, the threshold is
        // 400, so an offset of -420 shows the toolbar background and title and hides the header.
        if (Math.abs(offset) >= rlayoutRoot.getHeight() - mToolbar.getHeight() - toolbarTop) {
            backgroundToolbarImageView.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            rlayoutRoot.setVisibility(View.INVISIBLE);
        } else {
            backgroundToolbarImageView.setVisibility(View.GONE);
            toolbarTitle.setVisibility(View.INVISIBLE);
            rlayoutRoot.setVisibility(View.VISIBLE);
        }
    }

    private void gotoDetailActivity(String articleId, boolean isCommentPage) {
        d.a((Activity) getContext(), articleId, isCommentPage);
    }

    @Override
    public void onDestroy() {
        // Listener, online callback, countdown and animator are all released before
        // super.onDestroy, so none of them outlives the fragment.
        mAppBarLayout.removeOnOffsetChangedListener(this);
        if (imManager != null) {
            imManager.a((IMManager.RequestUserOnlineResult) null);
        }
        if (mWeakHandler != null) {
            mWeakHandler.a((Object) null);
        }
        if (objectAnimator != null) {
            objectAnimator.cancel();
            objectAnimator = null;
        }
        super.onDestroy();
    }

    /**
     * 设置能量图标bg
     */
    private void setEnergyImageBackGroundDrawable(boolean haveEnergy, int energy) {
        // haveEnergy only chooses the text colour, the background and the can-steal label.
        if (haveEnergy) {
            energyNumText.setTextColor(z.b(R.color.font_color_fffaee));
            com.sj4399.gamehelper.wzry.utils.d.a(energyNumText, R.drawable.bg_can_steal);
            mEneryCanStealTV.setVisibility(View.VISIBLE);
        } else {
            energyNumText.setTextColor(z.b(R.color.font_color_ece3cf));
            com.sj4399.gamehelper.wzry.utils.d.a(energyNumText, R.drawable.bg_do_not_steal);
            mEneryCanStealTV.setVisibility(View.INVISIBLE);
        }
        // A value of -1 restyles the bubble but keeps its current text. For energy 15 the text
        // becomes "能量\n+15", with "能量" passed to g.b together with c.b(mContext, 13).
        if (energy != -1) {
            String energyStr = "能量\n+" + energy;
            energyNumText.setText(g.b(energyStr, new String[]{"能量"},
                    new int[]{c.b(mContext, 13)}));
        }
    }
}
