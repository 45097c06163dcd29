/*
 * Loads the user's inscription simulations page by page from the inscription service and deletes
 * batches of them. Page 1 replaces dataList and chooses between the empty state and a new list,
 * while later pages go straight to showMoreData. hasNext decides whether the load-more footer
 * shows. Deletion does not call the view; it posts a LabelCount event labelled "inscription",
 * which the fragment observes to report the result. Both requests are bound to the presenter's
 * lifecycle and dropped on DESTROY.
 */
package com.sj4399.gamehelper.wzry.app.ui.simulator.inscription;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.subscriber.DialogSubscriber;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.model.InscriptionSimulateListEntity;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.event.LabelCount;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

public class InscriptionSimulateListPresenter extends InscriptionSimulateListContract.Presenter {

    @Override
    public void loadData(final int pageIndex) {
        // The loading state shows only while dataList is empty, so a reload over existing data
        // keeps the list visible.
        if (dataList.isEmpty()) {
            mPresenterView.showLoading();
        }
        ServiceLocator.getInscriptionService().getInscriptionList(pageIndex).compose(RxTransformers.<PageListEntity<InscriptionSimulateListEntity>>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<PageListEntity<InscriptionSimulateListEntity>>() {
                    @Override
                    public void onSuccess(PageListEntity<InscriptionSimulateListEntity> entity) {
                        handleInscriptionPage(entity);
                    }

                    public void handleInscriptionPage(PageListEntity<InscriptionSimulateListEntity> entity) {
                        // loadCompleted runs first on both the success and the error path, ending
                        // the view's current load before any result is shown.
                        mPresenterView.loadCompleted();
                        if (pageIndex == 1) {
                            dataList.clear();
                            // A null list is treated like an empty one: dataList stays cleared and
                            // the empty state is shown with its action label.
                            if (entity.list != null) {
                                dataList.addAll(entity.list);
                            }
                            if (entity.list == null || entity.list.isEmpty()) {
                                mPresenterView.showEmpty(ResourceUtil.getString(R.string.no_simualte_data), "前往模拟");
                            } else {
                                mPresenterView.showNewListData(entity.list);
                            }
                        } else {
                            mPresenterView.showMoreData(entity.list);
                        }
                        // hasNext is checked for every page, so the footer appears or hides after
                        // page 1 as well as after later pages.
                        if (entity.hasNext) {
                            mPresenterView.showLoadMoreView();
                        } else {
                            mPresenterView.hideLoadmoreView();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        mPresenterView.loadCompleted();
                        // onLoadFailed is told whether nothing has been loaded yet.
                        onLoadFailed(dataList.isEmpty(), errorCode, message);
                    }
                });
    }

    /**
     * 批量删除铭文
     */
    @Override
    void deleteInscriptions(String inscriptionIds) {
        // The caller passes ids already joined with commas, such as "3,7,9". The DialogSubscriber
        // is built from getCurrentActivity and the deleting text, so the view must have a live
        // Activity when this is called.
        ServiceLocator.getInscriptionService().deleteInscriptions(inscriptionIds)
                .compose(RxTransformers.<ResponseData>getIoMainTransformer())
                .compose(RxTransformers.<ResponseData>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new DialogSubscriber<ResponseData>(mPresenterView.getCurrentActivity(), ResourceUtil.getString(R.string.deleting)) {
                    @Override
                    public void onSuccess(ResponseData responseData) {
                        onDeleteSuccess(responseData);
                    }

                    public void onDeleteSuccess(ResponseData responseData) {
                        Logger.info("InscriptionSimulateListPresenter", "isSuccess=" + responseData.isSuccess());
                        // The label and code must match what the fragment checks: "inscription"
                        // and 4000001 mean success.
                        RxEventBus.getInstance().post(new LabelCount("inscription", 4000001));
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        // The base subscriber's error handling runs first, then 4000002 is posted
                        // so the fragment shows its failure toast.
                        super.onError(errorCode, message);
                        RxEventBus.getInstance().post(new LabelCount("inscription", 4000002));
                    }
                });
    }
}
