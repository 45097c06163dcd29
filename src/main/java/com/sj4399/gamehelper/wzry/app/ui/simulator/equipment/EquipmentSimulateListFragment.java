/*
 * Shows the user's equipment simulation list, with an edit mode for deleting several entries at
 * once. The presenter pushes pages in through showNewListData and showMoreData, which keep
 * mOriginData and the adapter in step. PrimaryIntFlag events from the event bus switch edit mode
 * on and off, and the fragment posts SecondaryIntFlag to have the edit menu shown. A delete sends
 * the selected ids to the presenter, and the result comes back as a LabelCount event rather than a
 * direct call. Both bus subscriptions end when the lifecycle reaches DESTROY.
 */
package com.sj4399.gamehelper.wzry.app.ui.simulator.equipment;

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
import com.sj4399.gamehelper.wzry.data.model.EquipmentSimulateListEntity;
import com.sj4399.gamehelper.wzry.event.LabelCount;
import com.sj4399.gamehelper.wzry.event.PrimaryIntFlag;
import com.sj4399.gamehelper.wzry.event.SecondaryIntFlag;
import com.sj4399.gamehelper.wzry.router.AppRouter;

import java.util.List;

public class EquipmentSimulateListFragment extends BaseEditRecyclerFragment<EquipmentSimulateListEntity, EquipmentSimulateListContract.Presenter>
        implements EquipmentSimulateListContract.IView {
    /**
     * True until the first onResume finishes, which lets that first resume skip the reload.
     */
    private boolean isFrist = true;

    public static Fragment newInstance() {
        return new EquipmentSimulateListFragment();
    }

    @Override
    protected void onNormalItemClick(EquipmentSimulateListEntity item) {
        // Opens the detail screen for the tapped entry, passing its numeric id as a string.
        AppRouter.openEquipmentSimulateDetail((Activity) getContext(),String.valueOf(item.id));
    }

    @Override
    protected RecyclerView.Adapter getContentAdapter() {
        // The adapter is created on first use and then reused, so every later call returns the
        // same adapter the other methods write to.
        if (adapter == null) {
            adapter = new EquipmentSimulateListAdapter(getContext());
        }
        return adapter;
    }

    @Override
    protected EquipmentSimulateListContract.Presenter createPresenter() {
        return new EquipmentSimulateListPresenter();
    }

    @Override
    protected void onLazyLoadData() {
        onRefresh();
    }

    @Override
    public void showNewListData(List<EquipmentSimulateListEntity> data) {
        // A first page replaces both the kept copy and the adapter's items, then asks for the edit
        // menu because there is now data to edit.
        mOriginData.clear();
        mOriginData.addAll(data);
        adapter.setItems(data);
        postShowEditMenu(true);
    }

    @Override
    public void showMoreData(List<EquipmentSimulateListEntity> data) {
        mOriginData.addAll(data);
        adapter.addItems(data);
    }

    @Override
    protected void doDeleteData() {
        // Joins the selected ids with commas and no trailing separator; for example, ids 12, 7 and
        // 30 give "12,7,30".
        StringBuilder aidsBuilder = new StringBuilder();
        boolean isFirst = true;
        for (EquipmentSimulateListEntity entity : mSelectedData) {
            if (isFirst) {
                isFirst = false;
            } else {
                aidsBuilder.append(",");
            }
            aidsBuilder.append(entity.id);
        }
        presenter.deleteEquipments2(aidsBuilder.toString());
    }

    @Override
    protected void onRxEventSubscriber() {
        RxEventBus.getInstance()
                .observe(PrimaryIntFlag.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<PrimaryIntFlag>() {
                    @Override
                    public void onSuccessEvent(PrimaryIntFlag event) {
                        onEditModeEvent(event);
                    }

                    public void onEditModeEvent(PrimaryIntFlag event) {
                        // Only flags with count 0 are handled here. Turning edit mode on or off
                        // switches the checkboxes and the bottom bar, and in both cases drops any
                        // earlier selection.
                        if (event.count == 0) {
                            adapter.setEnableMultiChoice(event.enabled);
                            setEditBottomShow(event.enabled);
                            mSelectedData.clear();
                        }
                    }
                });

        RxEventBus.getInstance()
                .observe(LabelCount.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<LabelCount>() {
                    @Override
                    public void onSuccessEvent(LabelCount event) {
                        onDeleteResultEvent(event);
                    }

                    public void onDeleteResultEvent(LabelCount event) {
                        // Only results labelled equipment are handled; on success, onDeleteSuccess
                        // runs before the toast is shown.
                        if (event.label == "equipment") {
                            // 4000001: 删除成功, 4000002: 删除失败
                            if (event.count == 4000001) {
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
    protected void postShowEditMenu(boolean showEdit) {
        // The menu is not changed directly; the flag goes out as a bus event for whatever listens
        // for SecondaryIntFlag.
        RxEventBus.getInstance().post(new SecondaryIntFlag(0, showEdit));
    }

    @Override
    public Activity getCurrentActivity() {
        // The presenter uses this activity as the host of its deleting dialog; the cast assumes
        // the fragment's context is an Activity.
        return (Activity) getContext();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume after the first scrolls to the top, reloads through the presenter and
        // leaves edit mode, so coming back from another screen shows fresh data in normal mode.
        if (!isFrist) {
            // 退出编辑状态等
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
        // After the base empty-state handling, this routes to the simulator screen.
        AppRouter.openSimulator(getActivity(),0);
    }
}
