/*
 * Loads one page of system messages from the remote service, unwraps the result, and ends the
 * subscription when the lifecycle subject emits DESTROY. Page 1 clears the shared dataList and
 * replaces the view's list, later pages are appended, and hasNext decides whether the load-more
 * footer is shown.
 */
package com.sj4399.gamehelper.wzry.app.ui.message.systemmessage;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.message.system.SystemMessageEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;
import com.sj4399.gamehelper.wzry.event.DurationHolder;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

public class SystemMessagePresenterImpl extends SystemMessageContract.SystemMessagePresenter {

  @Override public void loadData(final int page) {
    // The loading state is requested only while dataList is empty, so loads over rows already
    // shown skip it.
    if (dataList.isEmpty()) {
      this.mPresenterView.showLoading();
    }
    ServiceLocator.getSystemMessageService()
      .getSystemMessageList(page)
      .compose(ResultTransformers.<PageListEntity<SystemMessageEntity>>unwrapResult())
      .compose(RxTransformers.<PageListEntity<SystemMessageEntity>>bindUntilEvent(
        lifeCycleSubject, RxLifeCycleEvent.DESTROY))
      .subscribe(new ResponseSubscriber<PageListEntity<SystemMessageEntity>>() {
        @Override public void onSuccess(PageListEntity<SystemMessageEntity> result) {
          handleResult(result);
        }

        public void handleResult(PageListEntity<SystemMessageEntity> result) {
          // Loading is marked complete first, even when result is null and nothing else happens.
          mPresenterView.loadCompleted();
          if (result != null) {
            // On page 1 a null or empty list shows the no-message text and returns before the
            // load-more footer is touched.
            if (page == 1) {
              dataList.clear();
              if (result.list == null || result.list.size() == 0) {
                mPresenterView.showEmpty(ResourceUtil.getString(R.string.current_no_message), null);
                return;
              }
              dataList.add(result.list);
              mPresenterView.showNewListData(result.list);
              RxEventBus.getInstance().post(new DurationHolder(5));
            } else {
              mPresenterView.showMoreData(result.list);
            }
            if (result.hasNext) {
              mPresenterView.showLoadMoreView();
            } else {
              mPresenterView.hideLoadmoreView();
            }
          }
        }

        @Override public void onError(int code, String msg) {
          mPresenterView.loadCompleted();
          // Reports the failure with whether dataList is empty, after loading has been marked
          // complete.
          SystemMessagePresenterImpl.this.onLoadFailed(dataList.isEmpty(), code, msg);
        }
      });
  }
}
