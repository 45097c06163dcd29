/*
 * Loads received leave messages page by page from the leave-message service and feeds them to the
 * view. Each call requests the given page with 6 as the second argument, unwraps the result, and
 * is cancelled on DESTROY. Page 1 clears dataList, then either shows the empty message or shows
 * the new list and posts a DurationHolder on the bus; later pages are appended. The hasNext flag
 * then decides whether the load-more footer shows, and errors go to onLoadFailed along with
 * whether anything has loaded yet.
 */
package com.sj4399.gamehelper.wzry.app.ui.message.leavemessage;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.message.leavemessage.LeaveMessageEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;
import com.sj4399.gamehelper.wzry.event.DurationHolder;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

/**
 * 收到的留言presenter
 */
public class LeaveMessagePresenter extends LeaveMessageContract.Presenter {
    @Override
    public void loadData(final int page)
    {
        // The full loading view appears only when nothing is loaded yet, so refreshes and later
        // pages keep the current list on screen.
        if (dataList.isEmpty()) {
            mPresenterView.showLoading();
        }
        ServiceLocator.getLeaveMessageService().getLeaveMessageList(page, 6)
                .compose(ResultTransformers.<PageListEntity<LeaveMessageEntity>>unwrapResult())
                .compose(RxTransformers.<PageListEntity<LeaveMessageEntity>>bindUntilEvent(lifeCycleSubject
                        , RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<PageListEntity<LeaveMessageEntity>>() {
                    @Override
                    public void onSuccess(PageListEntity<LeaveMessageEntity> result)
                    {
                        handleMessages(result);
                    }

                    public void handleMessages(PageListEntity<LeaveMessageEntity> result)
                    {
                        ((LeaveMessageContract.IView) mPresenterView).loadCompleted();
                        // A null result stops after loadCompleted, with no change to the list or
                        // the footer.
                        if (result != null) {
                            // Page 1 replaces everything: dataList is cleared first, so the
                            // isEmpty checks reflect only the new response.
                            if (page == 1) {
                                dataList.clear();
                                // An empty first page returns before the footer step, so the
                                // load-more footer is left as it was.
                                if (result.list == null || result.list.size() == 0) {
                                    ((LeaveMessageContract.IView) mPresenterView).showEmpty(ResourceUtil.getString(R.string.no_leave_message_content),
                                            null);
                                    return;
                                }
                                // dataList is filled only here on page 1, so its isEmpty checks
                                // report whether a non-empty first page has loaded.
                                dataList.add(result.list);
                                ((LeaveMessageContract.IView) mPresenterView).showNewListData(result.list);
                                // Posted only after a non-empty first page has been shown.
                                RxEventBus.getInstance().post(new DurationHolder(6));
                            } else {
                                ((LeaveMessageContract.IView) mPresenterView).showMoreData(result.list);
                            }
                            // Example: page 2 with hasNext false appends its rows and hides the
                            // footer, which ends paging.
                            if (result.hasNext) {
                                ((LeaveMessageContract.IView) mPresenterView).showLoadMoreView();
                            } else {
                                ((LeaveMessageContract.IView) mPresenterView).hideLoadmoreView();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        ((LeaveMessageContract.IView) mPresenterView).loadCompleted();
                        // dataList.isEmpty() tells the base class whether a list is already shown,
                        // so a failure with nothing loaded can be handled apart from a failed
                        // refresh or later page.
                        onLoadFailed(dataList.isEmpty(), code, message);
                    }
                });
    }
}
