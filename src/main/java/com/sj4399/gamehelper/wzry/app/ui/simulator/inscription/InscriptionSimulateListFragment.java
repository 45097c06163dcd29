/*
 * Shows the user's saved inscription simulations in an editable list, opens a simulation's detail
 * on a normal tap, and deletes the ones picked in multi-select. Data comes from the presenter
 * through showNewListData and showMoreData, which keep mOriginData and the adapter in step. Edit
 * mode and delete results travel over RxEventBus: a PrimaryIntFlag with count 1 toggles
 * multi-choice, the presenter reports deletes as LabelCount events, and the fragment posts
 * SecondaryIntFlag to show the edit menu. The first load is lazy, and later resumes reload from
 * the first page.
 */
package com.sj4399.gamehelper.wzry.app.ui.simulator.inscription;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.uicomm.BaseEditRecyclerFragment;
import com.sj4399.gamehelper.wzry.data.model.InscriptionSimulateListEntity;
import com.sj4399.gamehelper.wzry.event.LabelCount;
import com.sj4399.gamehelper.wzry.event.PrimaryIntFlag;
import com.sj4399.gamehelper.wzry.event.SecondaryIntFlag;
import com.sj4399.gamehelper.wzry.router.AppRouter;

import java.util.List;

/**
 * <B>创建描述：</B>铭文模拟列表页面<br>
 */

public class InscriptionSimulateListFragment extends BaseEditRecyclerFragment<InscriptionSimulateListEntity, InscriptionSimulateListContract.Presenter>
        implements InscriptionSimulateListContract.IView {
    /**
     * Stays true until the first onResume finishes, so only later resumes trigger the reload.
     */
    private boolean isFrist = true;

    public static Fragment newInstance() {
        return new InscriptionSimulateListFragment();
    }

    @Override
    protected void onNormalItemClick(InscriptionSimulateListEntity entity) {
        AppRouter.openInscriptionDetail(((Activity) getContext()), entity.id, entity.title);
    }

    @Override
    protected RecyclerView.Adapter getContentAdapter() {
        // The adapter is created once and cached, because the other callbacks use the adapter
        // field directly and expect the same instance.
        if (adapter == null) {
            adapter = new InscriptionSimulateListAdapter(getContext());
        }
        return adapter;
    }

    @Override
    protected InscriptionSimulateListContract.Presenter createPresenter() {
        return new InscriptionSimulateListPresenter();
    }

    @Override
    protected void onLazyLoadData() {
        onRefresh();
    }

    @Override
    public void showNewListData(List<InscriptionSimulateListEntity> dataList) {
        mOriginData.clear();
        mOriginData.addAll(dataList);
        adapter.setItems(dataList);
        // An empty list posts no hide, so the menu keeps whatever state it had; the presenter
        // sends an empty first page to showEmpty instead.
        if (!dataList.isEmpty()) {
            postShowEditMenu(true);
        }
    }

    @Override
    public void showMoreData(List<InscriptionSimulateListEntity> dataList) {
        mOriginData.addAll(dataList);
        adapter.addItems(dataList);
    }

    @Override
    protected void onRxEventSubscriber() {
        RxEventBus.getInstance().observe(PrimaryIntFlag.class).compose(RxTransformers.<PrimaryIntFlag>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<PrimaryIntFlag>() {
                    @Override
                    public void onSuccessEvent(PrimaryIntFlag flag) {
                        onEditModeChanged(flag);
                    }

                    public void onEditModeChanged(PrimaryIntFlag flag) {
                        // Only flags with count 1 concern this list. Each toggle, on or off, also
                        // drops the current selection so that no stale items are deleted.
                        if (flag.count == 1) {
                            adapter.setEnableMultiChoice(flag.enabled);
                            setEditBottomShow(flag.enabled);
                            mSelectedData.clear();
                        }
                    }
                });
        RxEventBus.getInstance().observe(LabelCount.class).compose(RxTransformers.<LabelCount>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<LabelCount>() {
                    @Override
                    public void onSuccessEvent(LabelCount label) {
                        onDeleteResult(label);
                    }

                    public void onDeleteResult(LabelCount label) {
                        if (label.label == "inscription") {
                            // The presenter posts 4000001 from its delete success path and 4000002
                            // from its error path, and any value other than 4000001 is shown as a
                            // failure.
                            if (label.count == 4000001) {
                                onDeleteSuccess();
                                ToastUtils.show(getContext(), R.string.msg_delete_successed);
                            } else {
                                ToastUtils.show(getContext(), R.string.msg_delete_failed);
                            }
                        }
                    }
                });
    }

    @Override
    protected void doDeleteData() {
        StringBuilder idsBuilder = new StringBuilder();
        boolean first = true;
        // Joins the selected ids with commas, so ids 3, 7 and 9 give "3,7,9"; with nothing
        // selected, an empty string is still sent.
        for (InscriptionSimulateListEntity entity : mSelectedData) {
            if (!first) {
                idsBuilder.append(",");
            } else {
                first = false;
            }
            idsBuilder.append(entity.id);
        }
        presenter.deleteInscriptions(idsBuilder.toString());
    }

    @Override
    protected void postShowEditMenu(boolean show) {
        // Uses count 1, the same value this fragment filters PrimaryIntFlag on.
        RxEventBus.getInstance().post(new SecondaryIntFlag(1, show));
    }

    @Override
    public Activity getCurrentActivity() {
        return ((Activity) getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume after the first, the list scrolls to the top, reloads through
        // presenter.refresh and leaves edit mode, so data changed elsewhere is picked up.
        if (!isFrist) {
            mRecyclerView.smoothScrollToPosition(0);
            presenter.refresh();
            setEditBottomShow(false);
            adapter.setEnableMultiChoice(false);
        }
        isFrist = false;
    }

    @Override
    protected void onOtherStuffWhenEmpty(View emptyView) {
        super.onOtherStuffWhenEmpty(emptyView);
        // After the base handling, opens the simulator with argument 1.
        AppRouter.openSimulator(getActivity(), 1);
    }
}
