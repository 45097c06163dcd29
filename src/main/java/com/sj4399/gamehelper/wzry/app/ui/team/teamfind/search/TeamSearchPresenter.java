/*
 * Loads team search results page by page for the keyword set from the fragment. Page 1 replaces
 * the stored results and shows either them or an empty-state message, hiding the keyboard in both
 * cases; later pages are passed on as extra rows. After each response that has rows, the view
 * shows or hides its load-more footer from the hasNext flag.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.search;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.team.TeamListItemEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 查找车队界面
 */
public class TeamSearchPresenter extends TeamSearchContract.BaseTeamSearchPresenter {

    /**
     * Copy of the first page that is handed to the view; dataList from the base class holds the
     * same rows.
     */
    private List<DisplayItem> items = new ArrayList<>();
    /**
     * 搜索提交发过来的关键字
     */
    private String keyword = "";

    /**
     * 设置提交过来的关键字
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void loadData(final int page) {
        // The full-screen loading state appears only while nothing is listed yet, e.g. on the
        // first search; later loads keep the current rows visible.
        if (dataList.isEmpty()) {
            mPresenterView.showLoading();
        }
        ServiceLocator.getTeamService().getTeamList(page, "0", keyword)
                .compose(ResultTransformers.<PageListEntity<TeamListItemEntity>>unwrapResult())
                .compose(RxTransformers.<PageListEntity<TeamListItemEntity>>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<PageListEntity<TeamListItemEntity>>() {
                    @Override
                    public void onSuccess(PageListEntity<TeamListItemEntity> pageList) {
                        onListLoaded(pageList);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mPresenterView.loadCompleted();
                        // Passing whether the list is empty lets the base class choose how to
                        // present the failure.
                        onLoadFailed(dataList.isEmpty(), code, msg);
                    }

                    public void onListLoaded(PageListEntity<TeamListItemEntity> pageList) {
                        mPresenterView.loadCompleted();
                        if (page == 1) {
                            dataList.clear();
                            items.clear();
                            // A null or zero-size list counts as no results.
                            if (pageList.list != null && pageList.list.size() > 0) {
                                // dataList holds the items, so an empty page leaves it empty.
                                dataList.addAll(pageList.list);
                                items.addAll(pageList.list);
                                mPresenterView.showNewListData(items);
                                mPresenterView.hideInput();
                            } else {
                                mPresenterView.showEmpty(ResourceUtil.getString(R.string.team_search_nothing), null);
                                mPresenterView.hideInput();
                                // Returning here skips the load-more toggling, since there is
                                // nothing to page.
                                return;
                            }
                        } else {
                            // This local list shadows the field, so later pages reach only the
                            // adapter and are not added to the field dataList or to items.
                            List<DisplayItem> dataList = new ArrayList<>();
                            dataList.addAll(pageList.list);
                            mPresenterView.showMoreData(dataList);
                        }

                        // The load-more footer is shown only when the response reports another
                        // page.
                        if (pageList.hasNext) {
                            mPresenterView.showLoadMoreView();
                        } else {
                            mPresenterView.hideLoadmoreView();
                        }
                    }
                });

    }
}
