package com.sj4399.gamehelper.wzry.app.ui.team.teamapplylist;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.uiframework.mvp.BaseRefreshRecyclerFragment;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.wzry.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.wzry.data.model.TeamApplyListEntity;
import com.sj4399.gamehelper.wzry.event.IndexFlag;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.List;

import com.sj4399.android.sword.rx.bus.RxEventBus;

public class TeamApplyListFragment extends BaseRefreshRecyclerFragment<TeamApplyListContract.Presenter> implements TeamApplyListContract.IView {

    private String mTribeId;

    private TeamApplyListAdapter mAdapter;
    private TeamApplyListPresenter mPresenter;

    public static TeamApplyListFragment newInstance(String tribeId) {
        TeamApplyListFragment fragment = new TeamApplyListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", tribeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The int is passed through unchanged as the action code (1 agree, 2 refuse).
     */
    public void applyHandler(String msgId, int viewType) {
        mPresenter.applyHandler2(msgId, viewType);
    }

    public void refuseAllApply() {
        final List<TeamApplyListEntity> applyList = mAdapter.getDataSource();
        final int count = applyList.size();
        // With no rows shown, no dialog appears and nothing is sent.
        if (count != 0) {
            DialogFactory.showConfirm(getFragmentManager(), ResourceUtil.getString(R.string.team_apply_refuse_all_tips),ResourceUtil.getString(R.string.sure), new ConfirmDialogFragment.OnDialogClickListener(){
                @Override
                public void onDialogButtonClick(DialogInterface dialog, int which) {
                    switch (which) {
                        // Only button value 1 sends the refusal. Any other value just dismisses
                        // the dialog, and the analytics event is tracked either way.
                        case 1:
                            StringBuilder sb = new StringBuilder();
                            boolean flag = true;
                            // This joins the ids with commas, for example "7", "9", "12" becomes
                            // "7,9,12". The comma is what applyHandlerResult uses to tell a bulk
                            // result from a single one.
                            for (int i = 0;i < count; i++) {
                                if (flag) {
                                    flag = false;
                                } else {
                                    sb.append(",");
                                }
                                sb.append(applyList.get(i).id);
                            }
                            applyHandler(sb.toString(), 2);
                            break;
                    }
                    dialog.dismiss();
                    AnalyticsManager.getInstance().trackTeamApplyListAbout(mContext,"全部拒绝");
                }
            });
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first page is requested as soon as the view exists, not only on the lazy-load
        // trigger.
        onLazyLoadData();
        mRefreshLayout.setBackgroundColor(getResources().getColor(R.color.default_background));
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        mTribeId = extras.getString("id");
    }

    @Override
    protected TeamApplyListPresenter createPresenter() {
        // mTribeId must already be read from the arguments here, because the presenter keeps the
        // value it is built with.
        if (mPresenter == null) {
            mPresenter = new TeamApplyListPresenter(mTribeId);
        }
        return mPresenter;
    }

    @Override
    protected void onLazyLoadData() {
        mPresenter.refresh();
    }

    @Override
    protected RecyclerView.Adapter getContentAdapter() {
        if (mAdapter == null) {
            // The adapter starts with no data source. setItems fills it after the first page
            // arrives.
            mAdapter = new TeamApplyListAdapter(mContext, null);
        }
        return mAdapter;
    }

    @Override
    public void showNewListData(List<TeamApplyListEntity> newData) {
        mAdapter.setItems(newData);
    }

    @Override
    public void showMoreData(List<TeamApplyListEntity> moreData) {
        mAdapter.addItems(moreData);
    }

    @Override
    public void applyHandlerResult(int viewType, String msgId) {
        // "reload" means the server rejected the action, so the list is refetched from page 1 to
        // resync.
        if (msgId.equals("reload")) {
            mPresenter.refresh();
        } else {
            // For a single id, only the matching row is removed, stopping at the first match.
            // IndexFlag is posted even if no row matched.
            if (!msgId.contains(",")) {
                List<TeamApplyListEntity> applyList = mAdapter.getDataSource();
                int size = applyList.size();
                for (int i = 0; i < size; i++) {
                    if (msgId.equals(applyList.get(i).id)) {
                        applyList.remove(i);
                        mAdapter.notifyItemRemoved(i);
                        break;
                    }
                }
                RxEventBus.getInstance().post(new IndexFlag(viewType, applyList.isEmpty()));
                if (applyList.isEmpty()) {
                    showEmpty(ResourceUtil.getString(R.string.team_apply_nobody), null);
                }
            } else {
                // A comma means the bulk refusal of every listed row, so the whole list is
                // cleared. 2 matches the refuse code.
                mAdapter.getDataSource().clear();
                mAdapter.notifyDataSetChanged();
                showEmpty(ResourceUtil.getString(R.string.team_apply_nobody), null);
                RxEventBus.getInstance().post(new IndexFlag(2, true));
            }
        }
    }

}
