/*
 * Fetches prize records page by page and submits a QQ number for prizes through the fund service.
 * Both are Rx streams that are unwrapped from the result wrapper and cancelled at DESTROY. Page 1
 * replaces the view's list or shows the empty message, later pages are appended, and hasNext
 * toggles the load-more footer. QQ submission runs under a progress dialog and counts as
 * successful only when the response carries a QQ.
 */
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
    // The full loading state appears only while dataList is empty, that is, before a non-empty
    // first page has been kept. Refreshes after that reload without it.
    if (dataList.isEmpty()) {
      mPresenterView.showLoading();
    }
    ServiceLocator.getFundService().getPrizeRecordListData(page)
                 .compose(ResultTransformers.unwrapResult())
                 .compose(RxTransformers.bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                 .subscribe(new ResponseSubscriber<PageListEntity<PrizeRecordEntity>>() {
                   @Override
                   public void onSuccess(PageListEntity<PrizeRecordEntity> data) {
                     handleRecords(data);
                   }

                   void handleRecords(PageListEntity<PrizeRecordEntity> data){
                     mPresenterView.loadCompleted();
                     // A null body or null list skips everything after loadCompleted, including
                     // the update of the load-more footer.
                     if (data != null && data.list != null) {
                       if (page == 1) {
                         // dataList is cleared on page 1 even when the new page is empty. A later
                         // load error then passes true to onLoadFailed.
                         dataList.clear();
                         if (data.list.size() == 0) {
                           mPresenterView.showEmpty("暂无奖品记录", null);
                         } else {
                           mPresenterView.showNewListData(data.list);
                           // Only first-page items are kept in list. Later pages go to the view
                           // only, so dataList.isEmpty() reflects the first page alone.
                           dataList.addAll(data.list);
                         }
                       } else {
                         mPresenterView.showMoreData(data.list);
                       }
                       if (data.hasNext) {
                         mPresenterView.showLoadMoreView();
                       } else {
                         mPresenterView.hideLoadmoreView();
                       }
                     }
                   }

                   @Override
                   public void onError(int errorCode, String message) {
                     // The first argument tells onLoadFailed whether no first page is held. For
                     // example, it is true for a failed initial load and false for a failed page-2
                     // load after page 1 returned items.
                     PrizeRecordPresenter.this.onLoadFailed(dataList.isEmpty(),errorCode,message);
                   }
                 });
  }

  @Override
  void submitQq(String qq,Context context) {
    ServiceLocator.getFundService().submitAwardQqQata(qq)
                 .compose(ResultTransformers.unwrapResult())
                 .compose(RxTransformers.bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                 .subscribe(new DialogSubscriber<FundQqEntity>(context,"提交中...") {
                   @Override
                   public void onSuccess(FundQqEntity data) {
                     handleSubmitResult(data);
                   }

                   void handleSubmitResult(FundQqEntity data){
                     // A response without a qq counts as a failure and shows a generic "submit
                     // failed" message.
                     if(data!=null&&data.qq!=null)
                       mPresenterView.showSubmitQqSuccess(data.qq);
                     else
                       mPresenterView.showSubmitQqFail("提交失败");
                   }

                   @Override
                   public void onError(int errorCode, String message) {
                     // The view's failure toast runs first, and then the DialogSubscriber's own
                     // error handling runs.
                     mPresenterView.showSubmitQqFail(message);
                     super.onError(errorCode, message);
                   }
                 });
  }
}
