/*
 * Loads pages of one favorite type and feeds them to the view, keeping page one's items in
 * dataList. Page 1 replaces the list and later pages are appended. The hasNext flag switches the
 * load-more footer on or off. removeFavorite calls the add-or-delete service behind a progress
 * dialog, shows the result as a toast and reloads. Because dataList being empty is what shows the
 * loading view, clearing it changes how the next load looks.
 */
package com.sj4399.gamehelper.wzry.app.ui.favorite.video;

import android.content.Context;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.tools.NetworkUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.PlaceholderEntity;
import com.sj4399.gamehelper.wzry.data.model.favorite.FavoriteInfoEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;
import com.sj4399.gamehelper.wzry.data.subscriber.DialogSubscriber;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;

import java.util.ArrayList;

/***
 * description :收藏列表的presenter
 */

public class VideoFavoritePresenter extends VideofavoriteContract.BaseFavoritePresenter {

    private Context context;
    /**
     * Parsed with Integer.parseInt on every load, so it must hold a numeric string.
     */
    private String favoriteType = "";

    public VideoFavoritePresenter(String favoriteType, Context context) {
        this.favoriteType = favoriteType;
        this.context = context;
    }

    @Override
    public void loadData(final int pageIndex) {
        // The loading view appears only when nothing is held yet, not on later pages or reloads of
        // a filled list.
        if (dataList.isEmpty()) {
            mPresenterView.showLoading();
        }
        ServiceLocator.getQueryFavoriteVideoListService().getFavoriteList(Integer.parseInt(favoriteType), pageIndex)
                .compose(ResultTransformers.<FavoriteInfoEntity>unwrapResult())
                .compose(RxTransformers.<FavoriteInfoEntity>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<FavoriteInfoEntity>() {
                    @Override
                    public void onSuccess(FavoriteInfoEntity data) {
                        // loadCompleted is called first on both the success and the error path, so
                        // the loading state always ends.
                        mPresenterView.loadCompleted();
                        handleFavoriteList(data);
                    }

                    @Override
                    public void onError(int errCode, String msg) {
                        mPresenterView.loadCompleted();
                        // onLoadFailed is told whether the list is empty, which decides between a
                        // full error state and a failure on a filled list.
                        onLoadFailed(dataList.isEmpty(), errCode, msg);
                        // When offline with nothing loaded, an empty page is pushed; in the
                        // fragment this reaches the offline branch of showNewListData.
                        if (dataList.isEmpty() && !NetworkUtils.isNetworkConnected(context)) {
                            ArrayList<FavoriteInfoEntity.FavoriteEntity> list = new ArrayList<>();
                            mPresenterView.showNewListData(list);
                        }
                    }

                    private void handleFavoriteList(FavoriteInfoEntity data) {
                        // A null body is ignored: no list update and no change to the load-more
                        // footer.
                        if (data != null) {
                            // pageIndex 1 is the first page; any other index is treated as a
                            // continuation.
                            if (pageIndex == 1) {
                                dataList.clear();
                                // dataList holds page one's items, so an empty page one leaves it
                                // empty.
                                if (data.list != null) {
                                    dataList.addAll(data.list);
                                }
                                // data.list may be null here; the fragment's showNewListData
                                // treats null as an empty page.
                                mPresenterView.showNewListData(data.list);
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
                });
    }

    @Override
    protected void removeFavorite(String ids, String type, String category) {
        // type and category are parsed as ints and ids is the comma-separated string built by the
        // fragment.
        ServiceLocator.getAddOrDeleteFavoriteService().addOrDeleteFavorite(Integer.parseInt(type), Integer.parseInt(category), ids)
                .compose(RxTransformers.<ResponseData<PlaceholderEntity>>getIoMainTransformer()).compose(RxTransformers.<ResponseData<PlaceholderEntity>>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new DialogSubscriber<ResponseData<PlaceholderEntity>>(mPresenterView.getCurrentActivity(), "正在取消收藏...") {
                    @Override
                    public void onSuccess(ResponseData<PlaceholderEntity> data) {
                        handleCancelSuccess(data);
                    }

                    // The fragment has already removed the rows locally, so a failure is shown
                    // and the list is reloaded.
                    @Override
                    public void onError(int errCode, String msg) {
                        super.onError(errCode, msg);
                        ToastUtils.show(context, context.getResources().getString(R.string.cancel_collect_failure));
                        refresh();
                    }

                    private void handleCancelSuccess(ResponseData<PlaceholderEntity> data) {
                        // A success toast appears only when the response exists and reports
                        // success; any other result shows the failure toast.
                        ToastUtils.show(context, context.getResources().getString(data != null && data.isSuccess() ? R.string.cancel_collect_success : R.string.cancel_collect_failure));
                        // Clearing dataList makes loadData treat the next load as a first load, so
                        // the loading view shows again.
                        dataList.clear();
                        refresh();
                    }
                });
    }
}
