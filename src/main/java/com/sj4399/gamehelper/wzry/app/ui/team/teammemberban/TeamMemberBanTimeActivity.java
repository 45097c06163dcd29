/*
 * Shows four ban-duration choices for one team member and submits the chosen one. The team id,
 * member uid and name come from the launching extras. Tapping an option stores its value in
 * mBanTime and checks only that view. OK sends team id, uid and value to the presenter. The
 * presenter calls back banResult with the ban's end time, which is shown in a toast and posted on
 * RxEventBus before the screen closes.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teammemberban;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.mvp.MvpActivity;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.event.AddressHolder;
import com.sj4399.gamehelper.wzry.utils.DateUtils;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

public class TeamMemberBanTimeActivity extends MvpActivity<TeamMemberBanTimeContract.BanTimePresenter> implements TeamMemberBanTimeContract.IView {

    @BindView(R.id.ban_time_one_checked_text_view)
    CheckedTextView mOneCheckedTextView;
    @BindView(R.id.ban_time_two_checked_text_view)
    CheckedTextView mTwoCheckedTextView;
    @BindView(R.id.ban_time_three_checked_text_view)
    CheckedTextView mThreeCheckedTextView;
    @BindView(R.id.ban_time_four_checked_text_view)
    CheckedTextView mFourCheckedTextView;
    @BindView(R.id.ban_time_ok_btn_text_view)
    TextView mOkBtnTextView;
    /**
     * The option that is checked now, so the next pick can uncheck it. It stays null until the
     * first option is tapped.
     */
    private CheckedTextView mRemSelectTV;

    private String mTeamId;
    /**
     * The chosen value as a string. It stays null until an option is tapped, and the OK branch
     * tests for that.
     */
    private String mBanTime;
    private String uId;
    private String uName;
    private TeamMemberBanTimePresenter mPresenter;


    /**
     * Keeps the instance it creates in mPresenter, because onViewClicked calls mPresenter directly
     * rather than asking the base class for it.
     */
    @Override
    protected TeamMemberBanTimePresenter createPresenter() {
        if (mPresenter == null) {
            mPresenter = new TeamMemberBanTimePresenter();
        }
        return mPresenter;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.team_member_unallowed_time);
    }


    /**
     * Each value is null when its key is absent from the extras. uName is only used to build the
     * result toast.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        mTeamId = extras.getString("team_id");
        uId = extras.getString("uid");
        uName = extras.getString("name");
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_ban_time;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isBindRxBus() {
        return false;
    }

    @Override
    protected void onRxEventSubscriber() {

    }

    @OnClick({R.id.ban_time_one_checked_text_view, R.id.ban_time_two_checked_text_view, R.id.ban_time_three_checked_text_view,
            R.id.ban_time_four_checked_text_view, R.id.ban_time_ok_btn_text_view})
    public void onViewClicked(View view) {
        // The four option cases store a fixed value (600, 3600, 43200 or 86400) as a string.
        // Tapping another option overwrites the earlier choice.
        switch (view.getId()) {
            case R.id.ban_time_one_checked_text_view:
                mBanTime = String.valueOf(600);
                setSelectItem(mOneCheckedTextView);
                break;
            case R.id.ban_time_two_checked_text_view:
                mBanTime = String.valueOf(3600);
                setSelectItem(mTwoCheckedTextView);
                break;
            case R.id.ban_time_three_checked_text_view:
                mBanTime = String.valueOf(43200);
                setSelectItem(mThreeCheckedTextView);
                break;
            case R.id.ban_time_four_checked_text_view:
                mBanTime = String.valueOf(86400);
                setSelectItem(mFourCheckedTextView);
                break;
            case R.id.ban_time_ok_btn_text_view:
                // With no option picked, OK only shows a hint toast, and no request is made.
                if (StringUtils.isEmpty(mBanTime)) {
                    ToastUtils.show(this, ResourceUtil.getString(R.string.team_member_choose_ban_time));
                } else {
                    mPresenter.banMember(mTeamId, uId, mBanTime);
                }
                break;
        }
    }


    /**
     * Keeps the options single-select: it unchecks the remembered view and then checks the new
     * one. Tapping the same option twice leaves it checked.
     */
    private void setSelectItem(CheckedTextView checkedTextView) {
        if (mRemSelectTV != null) {
            mRemSelectTV.setChecked(false);
        }
        mRemSelectTV = checkedTextView;
        mRemSelectTV.setChecked(true);
    }


    @Override
    public void banResult(String banTime) {
        // banTime is taken as seconds and multiplied by 1000 to get the milliseconds DateUtils
        // expects. For example, "1500000000" becomes 1500000000000 ms before formatting. A null or
        // non-numeric value makes Long.parseLong throw.
        String dateStr = DateUtils.formatDate(Long.parseLong(banTime) * 1000, "yyyy-MM-dd HH:mm:ss");
        ToastUtils.show(this, uName + "已被禁言至" + dateStr);
        // The end time is broadcast before the activity finishes, so screens that subscribe to
        // AddressHolder can update the member's ban state.
        RxEventBus.getInstance().post(new AddressHolder(banTime));
        finishSelfByToolbarBack();
    }
}
