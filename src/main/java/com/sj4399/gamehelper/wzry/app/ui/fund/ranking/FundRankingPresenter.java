/*
 * Loads one fund ranking page by page from the fund service and shapes it for the view. The
 * request runs off the main thread, delivers on the main thread and is dropped on DESTROY. Page 1
 * is laid out as a "我的排名" header, the viewer's own entry built from the page's top-level fields, a
 * "总排名" header and the ranked list. Later pages carry only their own items, which the view
 * appends. The page's hasNext flag shows or hides the load-more view.
 */
package com.sj4399.gamehelper.wzry.app.ui.fund.ranking;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.model.fund.FundRankingListEntity;
import com.sj4399.gamehelper.wzry.data.model.fund.FundRankingListHeaderEntity;
import com.sj4399.gamehelper.wzry.data.model.fund.FundRankingListPage;

public class FundRankingPresenter extends FundRankingContract.FundRankingBasePresenter {

    private String rankId;

    public FundRankingPresenter(String rankId) {
        this.rankId = rankId;
    }

    @Override
    public void loadData(final int page) {
        // The loading indicator appears only when no rows are held, so refreshing or loading more
        // keeps the current list on screen.
        if (dataList.isEmpty()) {
            mPresenterView.showLoading();
        }

        ServiceLocator.getFundService().getFundRank(page, rankId)
                .compose(RxTransformers.getIoMainTransformer())
                .compose(RxTransformers.bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber() {
                               @Override
                               public void onSuccess(Object data) {
                                   handleResult((FundRankingListPage) data);
                               }
                               public void handleResult(FundRankingListPage result) {
                                   mPresenterView.loadCompleted();
                                   // A null result stops after loadCompleted and leaves the list
                                   // and load-more view as they were.
                                   if (null != result) {
                                       if (page == 1) {
                                           // An empty first page shows the empty state and returns
                                           // before the list is cleared or hasNext is checked.
                                           if (null == result.list || result.list.isEmpty()) {
                                               mPresenterView.showEmpty("排行榜暂无数据", "");
                                               return;
                                           }

                                           dataList.clear();

                                           // The viewer's own entry takes uid, nick, score, rank
                                           // and sex from the page's top-level fields. An empty
                                           // uid makes the item delegate show the signed-out row.
                                           FundRankingListEntity entity = new FundRankingListEntity();

                                           entity.uid = result.uid;
                                           entity.nick = result.nick;
                                           entity.integral = result.score;
                                           entity.ranking = result.rank;
                                           entity.sex = result.sex;

                                           dataList.add(new FundRankingListHeaderEntity("我的排名"));
                                           dataList.add(entity);
                                           dataList.add(new FundRankingListHeaderEntity("总排名"));
                                           dataList.addAll(result.list);
                                           mPresenterView.showNewListData(dataList);
                                       } else {
                                           // dataList keeps only this page, so showMoreData's
                                           // append does not repeat earlier pages; a null list
                                           // sends an empty page.
                                           dataList.clear();
                                           if (null != result.list) {
                                               dataList.addAll(result.list);
                                           }
                                           mPresenterView.showMoreData(dataList);
                                       }

                                       if (result.hasNext) {
                                           mPresenterView.showLoadMoreView();
                                       } else {
                                           mPresenterView.hideLoadmoreView();
                                       }
                                   }
                               }

                               @Override
                               public void onError(int code, String message) {
                                   mPresenterView.loadCompleted();
                                   // Passes whether dataList holds no rows, together with the
                                   // error code and message.
                                   FundRankingPresenter.this.onLoadFailed(dataList.isEmpty(), code, message);
                               }
                           }
                );
    }

}
