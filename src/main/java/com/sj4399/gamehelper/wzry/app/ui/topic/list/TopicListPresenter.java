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
    public void loadTopicList(final int page) {
        // The loading view appears only while the list is empty, so refreshing or paging keeps
        // existing items on screen.
        if (dataList.isEmpty()) {
            view.showLoading();
        }
        // The response is unwrapped to its page payload, and delivery stops once the lifecycle
        // reaches DESTROY.
        ServiceLocator.getTopicService().getTopicList(page).compose(ResultTransformers.<PageListEntity>unwrapResult())
                .compose(RxTransformers.<PageListEntity>bindUntilEvent(lifecycle, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onSuccess(Object data) {
                        onPageLoaded((PageListEntity) data);
                    }

                    public void onPageLoaded(PageListEntity<TopicSummaryEntity> page_list) {
                        view.loadCompleted();
                        // A null page only ends the loading state.
                        if (page_list != null) {
                            // Page 1 replaces the data. An empty first page shows the empty view
                            // and returns before the load-more footer is touched. Later pages go
                            // to the adapter and are not added to dataList.
                            if (page == 1) {
                                dataList.clear();
                                if (page_list.list == null || page_list.list.size() == 0) {
                                    //显示空页面
                                    view.showEmpty(ResourceUtil.getString(R.string.topic_list_empty), "");
                                    return;
                                }
                                dataList.addAll(page_list.list);
                                view.showNewListData(page_list.list);
                            } else {
                                view.showMoreData(page_list.list);
                            }
                            // hasNext decides whether the load-more footer stays.
                            if (page_list.hasNext) {
                                view.showLoadMoreView();
                            } else {
                                view.hideLoadmoreView();
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        view.loadCompleted();
                        // The first argument tells handleError whether any items are on screen.
                        handleError(dataList.isEmpty(), errorCode, errorMsg);
                    }
                });
    }

}
