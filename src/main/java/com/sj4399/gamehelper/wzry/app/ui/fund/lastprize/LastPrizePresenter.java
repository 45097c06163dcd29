/*
 * Loads one page of previous-prize results for gameType from the fund service and turns it into
 * rows for the view. Page 1 rebuilds the shared items list as a top card, a header placeholder and
 * then the winners, matching LastPrizeTopDelegate, LastPrizeHeaderDelegate and
 * LastPrizeListDelegate. Later pages pass only winners to showMoreData. The subscription is cut on
 * the DESTROY lifecycle event, so results arriving later do not reach a destroyed view.
 */
package com.sj4399.gamehelper.wzry.app.ui.fund.lastprize;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.EmptyItemEntity;
import com.sj4399.gamehelper.wzry.data.model.fund.LastPrizeIndexEntity;
import com.sj4399.gamehelper.wzry.data.model.fund.LastPrizeTopEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;

import java.util.ArrayList;
import java.util.List;

public class LastPrizePresenter extends LastPrizeContract.Presenter {

    /**
     * Holds only page-1 rows, because later pages are never appended here; an empty list therefore
     * means no first page has been shown yet.
     */
    private List<DisplayItem> items = new ArrayList<>();
    private String gameType = "";

    public LastPrizePresenter(String type) {
        gameType = type;
    }

    @Override
    public void loadData(final int page) {
        if (items.isEmpty()) {
            // The full loading state appears only before any data is shown, so pagination keeps
            // the existing list visible.
            mPresenterView.showLoading();
        }

        ServiceLocator.getFundService().getSkinLastPrizeIndexData(page,gameType)
                .compose(ResultTransformers.unwrapResult())
                .compose(RxTransformers.bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onSuccess(Object o) {
                        showResult((LastPrizeIndexEntity) o);
                    }

                    public void showResult(LastPrizeIndexEntity entity) {
                        mPresenterView.loadCompleted();
                        if (entity != null) {
                            if (page == 1) {
                                if (entity.list == null || entity.list.isEmpty()) {
                                    mPresenterView.showEmpty("本期无人获得奖励", "");
                                } else {
                                    items.clear();
                                    //若无当前用户中奖信息放置一个占位符类
                                    items.add(entity.prize == null ? new LastPrizeTopEntity() : entity.prize);
                                    items.add(new EmptyItemEntity());
                                    items.addAll(entity.list);
                                    mPresenterView.showNewListData(items);
                                }
                            } else {
                                // A null list still produces a showMoreData call, with an empty
                                // list, rather than skipping it.
                                List<DisplayItem> moreItems = new ArrayList<>();
                                if (entity.list != null) {
                                    moreItems.addAll(entity.list);
                                }
                                mPresenterView.showMoreData(moreItems);
                            }

                            // hasNext toggles the load-more footer after every page; a null entity
                            // skips this and everything else except loadCompleted.
                            if(entity.hasNext){
                                mPresenterView.showLoadMoreView();
                            } else {
                                mPresenterView.hideLoadmoreView();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mPresenterView.loadCompleted();
                        // Error code 10080 shows the same empty message as an empty first page,
                        // with null instead of "" as the second argument; any other code shows msg
                        // as an error.
                        if (code == 10080) {
                            mPresenterView.showEmpty("本期无人获得奖励", null);
                        } else {
                            mPresenterView.showError(msg);
                        }
                    }
                });
    }
}
