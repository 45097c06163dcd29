/*
 * Fetches the task list from the fund service and turns it into display rows: an invite header
 * followed by the tasks whose type is supported. On both success and error, the view's loading
 * state is ended before anything else is shown. The subscription is dropped at the DESTROY
 * lifecycle event.
 */
package com.sj4399.gamehelper.wzry.app.ui.fund.wuzetian.taskgetintegral;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.data.model.EmptyItemEntity;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.fund.FundTaskEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.router.DataConfig;

public class TaskGetIntegralPresenter extends TaskGetIntegralContract.BasePresenter {

    @Override
    public void loadData(int i) {
        mPresenterView.showLoading();
        ServiceLocator.getFundService()
                .getWuzetianTaskList()
                .compose(RxTransformers.<ResponseData<PageListEntity<FundTaskEntity>>>getIoMainTransformer())
                .compose(RxTransformers.<ResponseData<PageListEntity<FundTaskEntity>>>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onSuccess(Object data) {
                        onTaskListLoaded((ResponseData<PageListEntity<FundTaskEntity>>) data);
                    }

                    private void onTaskListLoaded(ResponseData<PageListEntity<FundTaskEntity>> data) {

                        mPresenterView.loadCompleted();
                        // A null response ends quietly: loading is finished, but no data, empty
                        // state or error is shown.
                        if (data==null)return;
                        // Only the first entry of the page list is used below, and its taskList
                        // supplies every task row.
                        if (data.getData()==null||data.getData().list.isEmpty()){
                            mPresenterView.showEmpty("暂无任务数据","");
                            return;
                        }
                        dataList.clear();
                        dataList.add(new EmptyItemEntity());
                        // 只保留本页支持的任务类型
                        for (int i = data.getData().list.get(0).taskList.size()-1;i>=0;i--){
                            if (!DataConfig.IdList.ids.contains(data.getData().list.get(0).taskList.get(i).type)){
                                data.getData().list.get(0).taskList.remove(i);
                            }
                        }
                        dataList.addAll(data.getData().list.get(0).taskList);
                        mPresenterView.showNewListData(dataList);
                        // Each load replaces all rows from a single response and never asks for a
                        // further page, so the load-more footer is hidden.
                        mPresenterView.hideLoadmoreView();
                    }

                    @Override
                    public void onError(int code,String msg) {
                        mPresenterView.loadCompleted();
                        // The flag tells onLoadFailed whether dataList still holds rows from an
                        // earlier successful load.
                        onLoadFailed(dataList.isEmpty(),code,msg);
                    }
                });

    }

}
