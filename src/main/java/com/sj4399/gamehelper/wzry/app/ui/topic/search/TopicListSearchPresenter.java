/*
 * Search version of TopicListPresenter. It loads pages from the topic search endpoint for the
 * stored keyword and applies the parent's first-page, empty and footer rules to the result. It
 * also sends a keyword to the server for checking while a progress dialog is shown. On success it
 * reports back to the view; on failure it shows the server's message. The fragment must call
 * setKeyWord before refresh so that the request uses the new keyword.
 */
package com.sj4399.gamehelper.wzry.app.ui.topic.search;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.topic.list.TopicListPresenter;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.PlaceholderEntity;
import com.sj4399.gamehelper.wzry.data.model.topic.TopicSummaryEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;
import com.sj4399.gamehelper.wzry.data.subscriber.DialogSubscriber;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

public class TopicListSearchPresenter extends TopicListPresenter {

    /**
     * Starts empty, so loadData sends an empty keyword until setKeyWord is first called.
     */
    private String keyWord = "";

    @Override
    public void loadData(final int page) {
        // A new search with results already on screen does not show the full loader; the old list
        // stays visible until page 1 replaces it.
        if (dataList.isEmpty()) {
            mPresenterView.showLoading();
        }
        // Results are bound to the DESTROY event, so a response that arrives after the view is
        // destroyed is dropped.
        ServiceLocator.getTopicService().getTopicListSearch(page, keyWord).compose(ResultTransformers.<PageListEntity<TopicSummaryEntity>>unwrapResult())
                .compose(RxTransformers.<PageListEntity<TopicSummaryEntity>>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onSuccess(Object data) {
                        onPageLoaded((PageListEntity) data);
                    }

                    public void onPageLoaded(PageListEntity<TopicSummaryEntity> page_list) {
                        mPresenterView.loadCompleted();
                        if (page_list != null) {
                            if (page == 1) {
                                dataList.clear();
                                // An empty first page clears dataList and shows the empty state,
                                // so the next search shows the full loader again.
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
                        onLoadFailed(dataList.isEmpty(), errorCode, errorMsg);
                    }
                });
    }

    public void setKeyWord(String keyWord) {
        // Only stores the keyword; no request is made until refresh or loadData runs.
        this.keyWord = keyWord;
    }

    public void checkKeyWord(final String keyword) {
        // Bound to DESTROY like the page loads, so a check that finishes after the screen closes
        // does not reach the view.
        ServiceLocator.getTopicService().checkKeyWord(keyword).compose(ResultTransformers.<PlaceholderEntity>unwrapResult())
                .compose(RxTransformers.<PlaceholderEntity>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new DialogSubscriber(mPresenterView.getCurrentContext(), "创建中...") {
                    @Override
                    public void onSuccess(Object data) {
                        onCheckSuccess((PlaceholderEntity) data);
                    }

                    public void onCheckSuccess(PlaceholderEntity data) {
                        // Calls onCompleted before telling the view, so the progress dialog is
                        // handled before the editor may open.
                        onCompleted();
                        mPresenterView.checkKeyWordSuccess(keyword);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // The super call comes first so the dialog's own error handling runs, then
                        // the server's message is shown as a toast.
                        super.onError(errorCode, errorMsg);
                        ToastUtils.show(mPresenterView.getCurrentContext(), errorMsg);
                    }
                });
    }
}
