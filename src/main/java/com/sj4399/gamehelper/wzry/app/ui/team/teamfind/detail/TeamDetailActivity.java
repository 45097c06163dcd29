/*
 * Shows one team's detail page and the join button at its bottom. onCreate wires the clicks and
 * asks the presenter to load. The presenter calls showTeamDetail, which fills the header, slogan,
 * leader slots, counts and creation date, then sets the button from the status string. That status
 * is kept in mStatus, so the click handler can choose between opening the team chat and opening
 * the join request screen. A TeamRefreshEvent on the bus, or a retry after an error, reloads the
 * same team.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.NetworkUtils;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.MvpActivity;
import com.sj4399.android.sword.widget.MyMenuItemView;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.team.teamfind.request.TeamRequestActivity;
import com.sj4399.gamehelper.wzry.app.widget.MCFlowLayout;
import com.sj4399.gamehelper.wzry.app.widget.TeamRoleView;
import com.sj4399.gamehelper.wzry.data.model.team.TeamDetailEntity;
import com.sj4399.gamehelper.wzry.data.model.team.TeamMemberEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.UserStoreInfoEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.event.TeamRefreshEvent;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.AppUtils;
import com.sj4399.gamehelper.wzry.utils.DateUtils;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.functions.Action1;

public class TeamDetailActivity extends MvpActivity<TeamDetailContract.TeamDetailPresenter> implements
        TeamDetailContract.IView {

    @BindView(R.id.image_detail_back)
    ImageView mDetailBack;
    @BindView(R.id.text_team_nick)
    TextView mTeamNickText;
    @BindView(R.id.sdv_team_icon)
    SimpleDraweeView mTeamIconSdv;
    @BindView(R.id.text_honor_points)
    TextView mHonorPointsText;
    @BindView(R.id.MCFLayout_team_label)
    MCFlowLayout mTeamLabels;
    @BindView(R.id.text_team_slogan)
    TextView mTeamSloganText;
    @BindView(R.id.team_manager_assistant_leader0)
    TeamRoleView mTeamManagerOne;//管理员1
    @BindView(R.id.team_manager_assistant_leader1)
    TeamRoleView mTeamManagerTwo;//管理员2
    @BindView(R.id.team_manager_leader)
    TeamRoleView mTeamManager;//战队长
    @BindView(R.id.mmiv_team_member_count)
    MyMenuItemView mTeamMemberItemView;//战队人数
    @BindView(R.id.mmiv_team_code)
    MyMenuItemView mTeamCodeItemView;//战队代号
    @BindView(R.id.mmiv_team_create_date)
    MyMenuItemView mTeamCreateDateItemView;//战队成立日期
    @BindView(R.id.text_request_join_btn)
    TextView mRequestJoinBtn;//底部按钮
    @BindView(R.id.flayout_team_detail_container)
    FrameLayout mTeamDetailFlayout;

    //战队Id
    private String mTeamId;
    //战队状态 2：已申请未反馈（灰色不可点击） 3：没有归属但战队人员已满 （灰色不可点击） 4：被拒绝（灰色不可点击） 5：被踢出（灰色不可点击）
    private String mStatus = "0";

    @Override
    protected TeamDetailContract.TeamDetailPresenter createPresenter() {
        // The presenter keeps the id it is given here, so mTeamId must already be filled by
        // getBundleExtras; otherwise every load requests a null id.
        return new TeamDetailPresenterImpl(mTeamId);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Missing extras leave mTeamId null rather than failing here.
        if (extras != null) {
            mTeamId = extras.getString("team_id");
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ensureViewClicks();
        // Loading starts on every creation; savedInstanceState is not used to restore earlier
        // data.
        presenter.loadData();
    }

    private void ensureViewClicks() {
        RxViewUtil.throttleClicks(mDetailBack, new Action1<Object>() {
            @Override
            public void call(Object o) {
                finish();
            }
        });
        RxViewUtil.throttleClicks(mRequestJoinBtn, new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Until a load has stored a status, mStatus holds "0", so a tap takes the request
                // path; only status "1" opens the team chat.
                if ("1".equals(mStatus)) {
                    AppRouter.openTeamChat(TeamDetailActivity.this);
                } else {
                    //  跳到申请界面
                    if (NetworkUtils.isNetworkConnected(TeamDetailActivity.this)) {
                        AnalyticsManager.getInstance().trackTeamDetailRequest(TeamDetailActivity.this, "");
                        Bundle bundle = new Bundle();
                        // The request screen gets the id under the same "team_id" key that this
                        // activity reads from its own extras.
                        bundle.putString("team_id", mTeamId);
                        AppRouter.launchActivity(TeamDetailActivity.this, TeamRequestActivity.class, bundle);
                    }
                }
            }
        });
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_team_detail;
    }

    @Override
    protected View getLoadingTargetView() {
        return mTeamDetailFlayout;
    }

    /**
     * 支持eventbus
     *
     * @return
     */
    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void onRxEventSubscriber() {
        // 收到事件后刷新页面
        RxEventBus.getInstance().observe(TeamRefreshEvent.class)
                .compose(RxTransformers.<TeamRefreshEvent>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<TeamRefreshEvent>() {
                    @Override
                    public void onSuccessEvent(TeamRefreshEvent refreshEvent) {
                        reloadOnEvent(refreshEvent);
                    }

                    // The event's contents are ignored; any TeamRefreshEvent triggers a full
                    // reload of this team.
                    public void reloadOnEvent(TeamRefreshEvent refreshEvent) {
                        presenter.loadData();
                    }
                });
    }

    /**
     * The bottom button is set last, and that step also records the status that the click handler
     * reads.
     */
    @Override
    public void showTeamDetail(TeamDetailEntity teamDetailEntity) {
        // 设置头部信息
        setHeaderDetail(teamDetailEntity);
        // 设置战队宣言
        setTeamSlogan(teamDetailEntity.slogan);
        // 设置战队队长，战队管理员信息
        setTeamManagers(teamDetailEntity.memberEntityList);
        // 设置战队其他详情
        setTeamOtherDetail(teamDetailEntity);
        // 设置底部按钮状态
        setBottomBtnStatus(teamDetailEntity.status);
    }

    /**
     * 设置头部信息
     *
     * @param teamDetailEntity
     */
    private void setHeaderDetail(TeamDetailEntity teamDetailEntity) {
        mTeamNickText.setText(teamDetailEntity.title);
        // The icon is requested as a square whose side is the 75dp dimension converted to pixels,
        // e.g. 225 px on a screen with a density of 3.
        int width = getResources().getDimensionPixelSize(R.dimen.space_dp_75);
        FrescoHelper.loadImage(mTeamIconSdv, teamDetailEntity.icon, width, width);
        mHonorPointsText.setText(ResourceUtil.getFormattedString(R.string.team_honor_points, teamDetailEntity.points));
        int labelsSize = teamDetailEntity.tagEntityList.size();
        // Clearing first means a reload replaces the labels instead of adding a second set; an
        // empty tag list leaves the layout empty.
        mTeamLabels.clear();
        for (int i = 0; i < labelsSize; ++i) {
            mTeamLabels.addText(teamDetailEntity.tagEntityList.get(i).name);
        }
    }

    /**
     * 设置战队宣言
     *
     * @param slogan
     */
    private void setTeamSlogan(String slogan) {
        mTeamSloganText.setText(slogan);
    }

    /**
     * 设置战队管理人员（战队队长、战队管理员）
     *
     * @param memberEntityList
     */
    private void setTeamManagers(List<TeamMemberEntity> memberEntityList) {
        // A null or empty list leaves all three role views as they were, including anything shown
        // by an earlier load.
        if (memberEntityList != null && memberEntityList.size() > 0) {
            int temSize = memberEntityList.size();
            // Sorting ascending by type puts the member with the smallest type first, e.g. types
            // [3, 1, 2] become [1, 2, 3]. The entity's own list is reordered in place.
            Collections.sort(memberEntityList, new Comparator<TeamMemberEntity>() {
                @Override
                public int compare(TeamMemberEntity lhs, TeamMemberEntity rhs) {
                    return lhs.type - rhs.type;
                }
            });
            for (int i = 0; i < temSize; ++i) {
                final TeamMemberEntity entity = memberEntityList.get(i);
                // Index 0 fills the leader view and index 1 the first assistant view. Every later
                // index writes to the second assistant view, so with four or more members the last
                // one wins that slot.
                if (i == 0) {
                    //头像
                    mTeamManager.setProtraitByUrl(AppUtils.buildImageUrl(entity.uid));
                    //标题
                    mTeamManager.setLabelText(ResourceUtil.getString(R.string.team_manager));
                    //昵称
                    mTeamManager.setTitleText(entity.name);
                    gotoUserPage(mTeamManager, entity.uid);
                } else if (i == 1) {
                    //头像
                    mTeamManagerOne.setProtraitByUrl(AppUtils.buildImageUrl(entity.uid));
                    //标题
                    mTeamManagerOne.setLabelText(ResourceUtil.getString(R.string.team_manager_assistant));
                    //昵称
                    mTeamManagerOne.setTitleText(entity.name);
                    gotoUserPage(mTeamManagerOne, entity.uid);
                } else {
                    //头像
                    mTeamManagerTwo.setProtraitByUrl(AppUtils.buildImageUrl(entity.uid));
                    //标题
                    mTeamManagerTwo.setLabelText(ResourceUtil.getString(R.string.team_manager_assistant));
                    //昵称
                    mTeamManagerTwo.setTitleText(entity.name);
                    gotoUserPage(mTeamManagerTwo, entity.uid);
                }
            }
        }

    }


    /**
     * 跳转到用户主页
     *
     * @param teamRoleView
     * @param uid
     */
    private void gotoUserPage(TeamRoleView teamRoleView, final String uid) {
        // The uid is captured as a final value, so a click opens the profile of the member bound
        // during this call.
        RxViewUtil.throttleClicks(teamRoleView, new Action1() {
            @Override
            public void call(Object o) {
                AnalyticsManager.getInstance().trackTeamDetailUserIcon(TeamDetailActivity.this, "");
                AppRouter.openPersonalHomePage(TeamDetailActivity.this, uid);
            }
        });

    }

    /**
     * 设置战队详情
     *
     * @param teamDetailEntity
     */
    private void setTeamOtherDetail(TeamDetailEntity teamDetailEntity) {
        // The member count is shown as current over maximum in parentheses, e.g. "(3/5)".
        mTeamMemberItemView.setRightText("(" + teamDetailEntity.memberNow + "/" + teamDetailEntity.memberMax + ")");
        mTeamCodeItemView.setRightText(teamDetailEntity.id);

        // The date string holds seconds since the epoch and is multiplied by 1000 into
        // milliseconds before formatting, e.g. "1500000000" becomes 1500000000000. A non-numeric
        // string throws NumberFormatException here.
        mTeamCreateDateItemView.setRightText(DateUtils.formatDate(Long.parseLong(teamDetailEntity.date) * 1000, "yyyy-MM-dd"));
    }

    /**
     * 设置底部按钮状态
     *
     * @param status 战队状态 2：已申请未反馈（灰色不可点击） 3：没有归属但战队人员已满 （灰色不可点击） 4：被拒绝（灰色不可点击） 5：被踢出（灰色不可点击）
     */
    private void setBottomBtnStatus(String status) {
        // The status is stored before branching, so the click handler always sees the one from the
        // latest load.
        mStatus = status;
        // Status "1" turns the button into an enabled way into the team; its click opens the team
        // chat.
        if ("1".equals(status)) {
            mRequestJoinBtn.setText(ResourceUtil.getString(R.string.team_into_team));
            mRequestJoinBtn.setBackgroundResource(R.drawable.bg_blue_corner4_selector);
            mRequestJoinBtn.setEnabled(true);
        } else if ("3".equals(status)) {
            // 没有归属但战队人员已满 （灰色不可点击）
            mRequestJoinBtn.setText(ResourceUtil.getString(R.string.team_full_can_not_into));
            mRequestJoinBtn.setBackgroundResource(R.drawable.bg_grey_corner4_btn);
            mRequestJoinBtn.setEnabled(false);
        } else if ("2".equals(status)) {
            //已申请未反馈（灰色不可点击）
            mRequestJoinBtn.setText(ResourceUtil.getString(R.string.team_submited_wait_agree));
            mRequestJoinBtn.setBackgroundResource(R.drawable.bg_grey_corner4_btn);
            mRequestJoinBtn.setEnabled(false);
        } else if ("4".equals(status)) {
            // 被拒绝（灰色不可点击）
            mRequestJoinBtn.setText(ResourceUtil.getString(R.string.team_request_be_reject));
            mRequestJoinBtn.setBackgroundResource(R.drawable.bg_grey_corner4_btn);
            mRequestJoinBtn.setEnabled(false);
        } else if ("5".equals(status)) {
            // 被踢出（灰色不可点击）
            mRequestJoinBtn.setText(ResourceUtil.getString(R.string.team_kick_out));
            mRequestJoinBtn.setBackgroundResource(R.drawable.bg_grey_corner4_btn);
            mRequestJoinBtn.setEnabled(false);
        } else {
            // Any status not matched above, including "0" or null, is decided by the signed-in
            // user's own team membership.
            UserStoreInfoEntity userStoreInfo = UserManager.getInstance().getUserStoreInfo();
            if (userStoreInfo == null) {
                // With no stored user info, a login is requested and the button keeps whatever
                // text, background and enabled state it already had.
                UserManager.getInstance().loginIfNeeded(TeamDetailActivity.this);
            } else if (!TextUtils.isEmpty(userStoreInfo.corpsId) && !"0".equals(userStoreInfo.corpsId)) {
                //用户有战队
                mRequestJoinBtn.setText(ResourceUtil.getString(R.string.team_loyal_only_one));
                mRequestJoinBtn.setBackgroundResource(R.drawable.bg_grey_corner4_btn);
                mRequestJoinBtn.setEnabled(false);
            } else {
                //用户无战队
                mRequestJoinBtn.setText(ResourceUtil.getString(R.string.team_request_join));
                mRequestJoinBtn.setBackgroundResource(R.drawable.bg_blue_corner4_selector);
                mRequestJoinBtn.setEnabled(true);
            }
        }


    }

    @Override
    public void onReloadWhenError() {
        super.onReloadWhenError();
        // A retry after an error runs the same load, which puts the loading state back on screen.
        presenter.loadData();
    }

    @Override
    protected void doImmersionStyle() {
        ImmersionBar.with(this).statusBarColor(R.color.font_color_242C41).fitsSystemWindows(true).init();
    }

}
