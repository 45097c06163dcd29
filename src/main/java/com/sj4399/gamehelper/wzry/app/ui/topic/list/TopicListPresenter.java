/*
 * Fetches one page of topics from the topic service, unwraps the result and stops delivery once
 * the lifecycle reaches DESTROY. It then hands the page to the view. Page 1 clears dataList and
 * either fills it and the view or shows the empty state. Later pages go straight to the view's
 * adapter, so dataList holds only first-page items. The page's hasNext flag decides whether the
 * load-more footer is shown.
 */
package com.sj4399.gamehelper.wzry.app.ui.topic.list;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.topic.TopicSummaryEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

public class TopicListPresenter extends TopicListContact.TopicListBasePresenter {

    @Override
    public void loadData(final int page) {
        // The full loading indicator appears only while dataList is empty, so loading more leaves
        // the current list on screen.
        if (dataList.isEmpty()) {
            mPresenterView.showLoading();
        }
        ServiceLocator.getTopicService().getTopicList(page).compose(ResultTransformers.<PageListEntity<TopicSummaryEntity>>unwrapResult())
                .compose(RxTransformers.<PageListEntity<TopicSummaryEntity>>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onSuccess(Object data) {
                        onPageLoaded((PageListEntity) data);
                    }

                    public void onPageLoaded(PageListEntity<TopicSummaryEntity> page_list) {
                        // The loading state is ended before the null check, so a null page still
                        // stops the spinner and changes nothing else.
                        mPresenterView.loadCompleted();
                        if (page_list != null) {
                            if (page == 1) {
                                dataList.clear();
                                // An empty or missing first page returns before the footer step,
                                // so neither showLoadMoreView nor hideLoadmoreView runs for it.
                                if (page_list.list == null || page_list.list.size() == 0) {
                                    //显示空页面
                                    mPresenterView.showEmpty(ResourceUtil.getString(R.string.topic_list_empty), "");
                                    return;
                                }
                                dataList.addAll(page_list.list);
                                mPresenterView.showNewListData(page_list.list);
                            } else {
                                mPresenterView.showMoreData(page_list.list);
                            }
                            if (page_list.hasNext) {
                                mPresenterView.showLoadMoreView();
                            } else {
                                mPresenterView.hideLoadmoreView();
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        mPresenterView.loadCompleted();
                        // onLoadFailed is told whether any data is on screen, so the base class
                        // can treat a failed first load differently from a failed later page.
                        onLoadFailed(dataList.isEmpty(), errorCode, errorMsg);
                    }
                });
    }

}
