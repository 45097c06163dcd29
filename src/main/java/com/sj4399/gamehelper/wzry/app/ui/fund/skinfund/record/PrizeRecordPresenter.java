package com.sj4399.gamehelper.wzry.app.ui.fund.skinfund.record;

import android.content.Context;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.fund.FundQqEntity;
import com.sj4399.gamehelper.wzry.data.model.fund.PrizeRecordEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.DialogSubscriber;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;

public class PrizeRecordPresenter extends PrizeRecordContract.PresenterBase{

  @Override
  public void loadData(final int page) {
    // The loading view shows only before anything is loaded. Later pages keep the current list
    // visible.
    if (list.isEmpty()) {
      view.showLoading();
    }
    ServiceLocator.getFundService().getPrizeRecordListData(page)
                 .compose(ResultTransformers.unwrapResult())
                 .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                 .subscribe(new ResponseSubscriber<PageListEntity<PrizeRecordEntity>>() {
                   @Override
                   public void onSuccess(PageListEntity<PrizeRecordEntity> data) {
                     handleRecords(data);
                   }

                   void handleRecords(PageListEntity<PrizeRecordEntity> data){
                     view.loadCompleted();
                     // A null page or null list only ends loading. The list and load-more footer
                     // stay as they were.
                     if (data != null && data.list != null) {
                       // Page 1 replaces everything. An empty first page shows the empty message
                       // instead of a list.
                       if (page == 1) {
                         list.clear();
                         if (data.list.size() == 0) {
                           view.showEmpty("暂无奖品记录", null);
                         } else {
                           view.showNewListData(data.list);
                           // Only first-page items are kept in list. Later pages go to the view
                           // only, so list.isEmpty() reflects the first page alone.
                           list.addAll(data.list);
                         }
                       } else {
                         view.showMoreData(data.list);
                       }
                       if (data.hasNext) {
                         view.showLoadMoreView();
                       } else {
                         view.hideLoadmoreView();
                       }
                     }
                   }

                   @Override
                   public void onError(int errorCode, String message) {
                     // handleError is told whether anything has been loaded yet.
                     PrizeRecordPresenter.this.handleError(list.isEmpty(),errorCode,message);
                   }
                 });
  }

  @Override
  void submitQq(String qq,Context context) {
    ServiceLocator.getFundService().submitAwardQqQata(qq)
                 .compose(ResultTransformers.unwrapResult())
                 .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                 .subscribe(new DialogSubscriber<FundQqEntity>(context,"提交中...") {
                   @Override
                   public void onSuccess(FundQqEntity data) {
                     handleSubmitResult(data);
                   }

                   void handleSubmitResult(FundQqEntity data){
                     // A response without a qq counts as a failure even though the request itself
                     // succeeded.
                     if(data!=null&&data.qq!=null)
                       view.showSubmitQqSuccess(data.qq);
                     else
                       view.showSubmitQqFail("提交失败");
                   }

                   @Override
                   public void onError(int errorCode, String message) {
                     // The view gets the message first, then DialogSubscriber runs its own error
                     // handling.
                     view.showSubmitQqFail(message);
                     super.onError(errorCode, message);
                   }
                 });
  }
}
