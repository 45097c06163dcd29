/*
 * Loads the equipment simulation list page by page and deletes entries, reporting back to the list
 * view. A page-1 response replaces dataList and shows either the empty state or the new data. Any
 * other page goes to showMoreData, and hasNext decides whether the load-more footer appears. A
 * delete runs behind a progress dialog and reports its outcome as a LabelCount event labelled
 * equipment, which the fragment's bus subscription turns into a toast. Both requests stop being
 * delivered once the lifecycle reaches DESTROY.
 */
package com.sj4399.gamehelper.wzry.app.ui.simulator.equipment;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.subscriber.DialogSubscriber;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.model.EquipmentSimulateListEntity;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.event.LabelCount;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

/**
 * des：装备模拟列表presenter
 */

public class EquipmentSimulateListPresenter extends EquipmentSimulateListContract.Presenter {

    @Override
    public void loadData(final int page) {
        // The full loading state appears only while no rows are loaded yet, so a refresh over
        // existing rows does not blank them.
        if (dataList.isEmpty()) {
            mPresenterView.showLoading();
        }
        ServiceLocator.getEquipmentService().getEquipmentSimulateList(page)
                .compose(RxTransformers.<PageListEntity<EquipmentSimulateListEntity>>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<PageListEntity<EquipmentSimulateListEntity>>() {

                    @Override
                    public void onSuccess(PageListEntity<EquipmentSimulateListEntity> data) {
                        onPageLoaded(data);
                    }

                    @Override
                    public void onError(int code, String message) {
                        // The error path calls loadCompleted first, as the success path does, then
                        // passes whether any rows are loaded to onLoadFailed.
                        mPresenterView.loadCompleted();
                        onLoadFailed(dataList.isEmpty(), code, message);
                    }

                    public void onPageLoaded(PageListEntity<EquipmentSimulateListEntity> data) {
                        mPresenterView.loadCompleted();
                        // Page 1 is a fresh load. The null check keeps a missing list out of
                        // dataList, and a null list and an empty list both lead to the empty state
                        // with the go-simulate text.
                        if (page == 1) {
                            dataList.clear();
                            if (data.list != null) {
                                dataList.addAll(data.list);
                            }
                            if (data.list == null || data.list.isEmpty()) {
                                mPresenterView.showEmpty(ResourceUtil.getString(R.string.no_simualte_data), "前往模拟");
                            } else {
                                mPresenterView.showNewListData(data.list);
                            }
                        } else {
                            mPresenterView.showMoreData(data.list);
                        }
                        // 是否显示加载更多
                        if (data.hasNext) {
                            mPresenterView.showLoadMoreView();
                        } else {
                            mPresenterView.hideLoadmoreView();
                        }
                    }
                });

    }

    @Override
    void deleteEquipments2(String aids) {
        ServiceLocator.getEquipmentService().deleteEquipments(aids)
                .compose(RxTransformers.getIoMainTransformer())
                .compose(RxTransformers.<ResponseData>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new DialogSubscriber<Object>(mPresenterView.getCurrentActivity(), ResourceUtil.getString(R.string.deleting)) {

                    @Override
                    public void onSuccess(Object data) {
                        // The subscriber is typed Object, so the payload is cast back to
                        // ResponseData before the result is handled.
                        ResponseData responseData = (ResponseData<Object>) data;
                        onDeleteResult(responseData);
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        // After the base error handling, this posts the failure code, and the
                        // fragment shows the failure toast for it.
                        RxEventBus.getInstance().post(new LabelCount("equipment", 4000002));
                    }

                    public void onDeleteResult(ResponseData<Object> data) {
                        Logger.log("EquipmentSimulateListPresenter", "isSuccess=" + data.isSuccess());
                        // Logs the response's isSuccess value, then posts the success code for the
                        // fragment to act on.
                        RxEventBus.getInstance().post(new LabelCount("equipment", 4000001));

                    }
                });

    }
}
