/*
 * Loads favorites of the type given at construction page by page, and deletes favorites by id.
 * loadData requests one page, keeps page 1's items in dataList, and hands the view either a new
 * list or an appended page, with the load-more footer following hasNext. cancelFavorite sends the
 * ids under a progress dialog, then toasts and calls refresh on both success and error. Both
 * requests are bound to the DESTROY lifecycle event, so their callbacks stop once it fires.
 */
package com.sj4399.gamehelper.wzry.app.ui.favorite.strategy;

import android.content.Context;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.tools.NetworkUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.subscriber.DialogSubscriber;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.model.PlaceholderEntity;
import com.sj4399.gamehelper.wzry.data.model.favorite.FavoriteInfoEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;

import java.util.ArrayList;

public class StrategyFavoritePresenter extends StrategyFavoriteContract.Presenter {
    /**
     * Kept as a string and parsed with Integer.parseInt at every list request, so it must hold a
     * decimal int; the fragment passes "2".
     */
    private String favoriteType="";
    /**
     * Used for connectivity checks and for loading toast strings.
     */
    private Context context;

    public StrategyFavoritePresenter(String favoriteType,Context context){
        this.favoriteType=favoriteType;
        this.context=context;
    }

    @Override
    public void loadData(final int page) {
        // The full loading state appears only while nothing is loaded. The progress dialog appears
        // for every page.
        if (dataList.isEmpty()) {
            mPresenterView.showLoading();
        }
        mPresenterView.showProgressDialog();
        ServiceLocator.getQueryFavoriteStrategyListService().getFavoriteList(Integer.parseInt(favoriteType), page)
                .compose(ResultTransformers.unwrapResult())
                .compose(RxTransformers.bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<FavoriteInfoEntity>() {
                    @Override
                    public void onSuccess(FavoriteInfoEntity info) {
                        onFavoriteListLoaded(info);
                    }

                    public void onFavoriteListLoaded(FavoriteInfoEntity info) {
                        mPresenterView.loadCompleted();
                        mPresenterView.dismissProgressDialog();
                        // A null payload still ends loading and dismisses the dialog, but leaves
                        // the list and the footer untouched.
                        if (null != info) {
                            // Page 1 replaces the data and later pages append. dataList holds page
                            // 1's items, so an empty first page leaves it empty.
                            if (page == 1) {
                                dataList.clear();
                                if (info.list != null) {
                                    dataList.addAll(info.list);
                                }
                                mPresenterView.showNewListData(info.list);
                            } else {
                                mPresenterView.showMoreData(info.list);
                            }
                            // hasNext decides whether the footer offering more pages stays visible
                            // after this page.
                            if (info.hasNext) {
                                mPresenterView.showLoadMoreView();
                            } else {
                                mPresenterView.hideLoadmoreView();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mPresenterView.loadCompleted();
                        // dataList.isEmpty() tells the base handler whether anything is on screen.
                        // When it is empty and the device is offline, an empty page 1 is pushed,
                        // and showNewListData then takes its offline branch and shows the network
                        // error.
                        onLoadFailed(dataList.isEmpty(), code, msg);
                        if (dataList.isEmpty() && !NetworkUtils.isNetworkConnected(context)){
                            ArrayList<FavoriteInfoEntity.FavoriteEntity> list = new ArrayList<>();
                            mPresenterView.showNewListData(list);
                        }
                    }
        });
    }

    @Override
    protected void cancelFavorite(String ids, String type, String action) {
        // type and action are parsed to ints, and ids is sent unchanged as the comma-joined
        // string; the fragment passes "2" for both type and action.
        ServiceLocator.getAddOrDeleteFavoriteService()
                .addOrDeleteFavorite(Integer.parseInt(type),Integer.parseInt(action),ids)
                .compose(RxTransformers.<ResponseData<PlaceholderEntity>>getIoMainTransformer())
                .compose(RxTransformers.bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new DialogSubscriber<ResponseData<PlaceholderEntity>>(mPresenterView.getCurrentActivity(), "正在取消收藏...") {
                    @Override
                    public void onSuccess(ResponseData<PlaceholderEntity> result) {
                        onCancelSuccess(result);
                    }

                    public void onCancelSuccess(ResponseData<PlaceholderEntity> result) {
                        // A null result or one that is not isSuccess also lands here and shows the
                        // failure text. dataList is cleared before refresh, so the following
                        // loadData sees it empty and shows the full loading state.
                        ToastUtils.show(context,context.getResources().getString(result != null && result.isSuccess() ? R.string.cancel_collect_success : R.string.cancel_collect_failure));
                        dataList.clear();
                        refresh();
                    }
                    @Override
                    public void onError(int code, String msg) {
                        // The fragment has already removed the rows locally, so a failure is shown
                        // and the list is reloaded.
                        super.onError(code, msg);
                        ToastUtils.show(context,context.getResources().getString(R.string.cancel_collect_failure));
                        refresh();
                    }
                });
    }
}
