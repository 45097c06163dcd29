/*
 * Shows a team's rank and a reward-claim button, and lets the user claim the reward. Once the view
 * exists, the fragment wires a throttled click on the button and asks the presenter to load. The
 * presenter answers through the IView callbacks, and showTeamBoxStatus keeps the loaded entity so
 * the click handler can check its flag. Rank and button appearance are chosen by matching string
 * codes, and a successful claim puts the button into the same disabled state used for flag "4".
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teambox;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.android.sword.uiframework.mvp.MvpFragment;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.team.TeamTreasureBoxEntity;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import rx.functions.Action1;

public class TeamTreasureBoxFragment extends MvpFragment<TeamTreasureBoxContract.TreasureBoxPresenter> implements TeamTreasureBoxContract.IView {


    @BindView(R.id.text_team_rank)
    TextView mTeamRank;
    @BindView(R.id.sdv_team_rank_icon)
    SimpleDraweeView mTeamRankSdv;
    @BindView(R.id.text_receive_reward_btn)
    TextView mReceiveRewardBtn;
    @BindView(R.id.root)
    LinearLayout mRootLLayout;
    /**
     * Last status passed to showTeamBoxStatus. It is null until the first load succeeds, and in
     * that case a click goes straight to claiming.
     */
    protected TeamTreasureBoxEntity entity;

    /**
     * Creates the fragment with an empty argument bundle, so getBundleExtras has nothing to read.
     */
    public static TeamTreasureBoxFragment newInstance() {
        Bundle args = new Bundle();
        TeamTreasureBoxFragment fragment = new TeamTreasureBoxFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected void onRxEventSubscriber() {

    }

    @Override
    protected boolean isBindRxBus() {
        return false;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_fragment_team_treasure_box;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RxViewUtil.throttleClicks(mReceiveRewardBtn, new Action1() {
            @Override
            public void call(Object o) {
                // When the loaded flag is "3", the button is enabled (see showReceiveBtn) but the
                // claim is refused here with a toast, and neither analytics nor the presenter is
                // called. A null entity skips this check.
                if (entity != null && "3".equals(entity.flag)) {
                    ToastUtils.show(getActivity(), R.string.team_sign_no_enough);
                    return;
                }
                AnalyticsManager.getInstance().trackTeamTreasureBoxClick(getActivity(), ResourceUtil.getString(R.string.team_receive_reward));
                presenter.receiveReward2();

            }
        });
        // Loading starts here rather than in onLazyLoadData, which is left empty, so the request
        // runs each time the view is created.
        presenter.loadTeamBox();
    }


    /**
     * 显示群数据到View
     */
    @Override
    public void showTeamBoxStatus(TeamTreasureBoxEntity entity) {
        // Stored before rendering so that later clicks see the newest flag.
        this.entity = entity;
        showRank(entity.rank, entity.type);
        showReceiveBtn(entity.flag);
    }

    /**
     * 显示群排名Item到View
     */
    private void showRank(String rank, String type) {
        // The tip stays empty for any type other than "1" or "2", so the rank text is then
        // formatted with an empty tip.
        String tip = "";
        if ("1".equals(type)) {
            tip = getString(R.string.team_activity_rank);
        } else if ("2".equals(type)) {
            tip = getString(R.string.team_rise_rank);
        }
        // Only ranks "1" to "3" get a formatted rank text and a numbered icon. For example, rank
        // "2" with type "2" formats team_active_list_rank with the team_rise_rank tip and "二" and
        // loads icon_no2. Any other value, null included, shows the not-on-the-list text and icon.
        if ("1".equals(rank)) {
            mTeamRank.setText(ResourceUtil.getFormattedString(R.string.team_active_list_rank, tip, "一"));
            FrescoHelper.loadResImage(getActivity(), mTeamRankSdv, R.drawable.icon_no1);
        } else if ("2".equals(rank)) {
            mTeamRank.setText(ResourceUtil.getFormattedString(R.string.team_active_list_rank, tip, "二"));
            FrescoHelper.loadResImage(getActivity(), mTeamRankSdv, R.drawable.icon_no2);
        } else if ("3".equals(rank)) {
            mTeamRank.setText(ResourceUtil.getFormattedString(R.string.team_active_list_rank, tip, "三"));
            FrescoHelper.loadResImage(getActivity(), mTeamRankSdv, R.drawable.icon_no3);
        } else {
            mTeamRank.setText(ResourceUtil.getString(R.string.team_no_on_the_list));
            FrescoHelper.loadResImage(getActivity(), mTeamRankSdv, R.drawable.icon_not_on_the_list);
        }
    }

    private void showReceiveBtn(String flag) {
        // Flags "1" and "3" both show an enabled claim button, while "2" and "4" show a disabled
        // grey one with different text. Any other flag, null included, leaves the button as it
        // was.
        if ("1".equals(flag) || "3".equals(flag)) {
            mReceiveRewardBtn.setText(ResourceUtil.getString(R.string.team_receive_reward));
            mReceiveRewardBtn.setBackgroundResource(R.drawable.bg_blue_corner4_selector);
            mReceiveRewardBtn.setEnabled(true);
        } else if ("2".equals(flag)) {
            mReceiveRewardBtn.setText(ResourceUtil.getString(R.string.team_no_reward));
            mReceiveRewardBtn.setBackgroundResource(R.drawable.bg_grey_corner4_btn);
            mReceiveRewardBtn.setEnabled(false);
        } else if ("4".equals(flag)) {
            mReceiveRewardBtn.setText(ResourceUtil.getString(R.string.team_reward_has_received));
            mReceiveRewardBtn.setBackgroundResource(R.drawable.bg_grey_corner4_btn);
            mReceiveRewardBtn.setEnabled(false);
        }
    }

    /**
     * 加载失败
     */
    @Override
    public void showLoadFail(String msg) {
        // Passes the message to the base error display; the user can retry through
        // onReloadWhenError.
        showError(msg);
    }

    @Override
    public void receiveSuccess(String msg) {
        ToastUtils.show(getActivity(), msg);
        // Puts the button into the same disabled state as flag "4" without reloading the box
        // status.
        mReceiveRewardBtn.setText(ResourceUtil.getString(R.string.team_reward_has_received));
        mReceiveRewardBtn.setBackgroundResource(R.drawable.bg_grey_corner4_btn);
        mReceiveRewardBtn.setEnabled(false);
    }

    @Override
    public void receiveFail(String msg) {
        // Only shows a toast, so the button stays enabled and the user can try again.
        ToastUtils.show(getActivity(), msg);
    }


    @Override
    protected View getLoadingTargetView() {
        return mRootLLayout;
    }

    @Override
    protected TeamTreasureBoxContract.TreasureBoxPresenter createPresenter() {
        return new TeamTreasureBoxPresenter();
    }

    @Override
    protected void onLazyLoadData() {

    }

    /**
     * 加载失败点击重新加载
     */
    @Override
    public void onReloadWhenError() {
        // Repeats the load from onViewCreated, which calls showLoading again before the request.
        presenter.loadTeamBox();
    }
}
