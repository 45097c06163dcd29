package com.sj4399.gamehelper.wzry.app.ui.team.teamapplylist;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.TeamApplyListEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

/**
 * Loads pages of a tribe's applications and sends agree or refuse actions for them.
 */
public class TeamApplyListPresenter extends TeamApplyListContract.Presenter {

    private String tribeId;

    public TeamApplyListPresenter(String tribeId) {
        this.tribeId = tribeId;
    }

    @Override
    void applyHandler2(final String msgId, final int viewType) {
        // The action code goes over the wire as a string. The subscription is bound to DESTROY so
        // results don't reach a destroyed view.
        ServiceLocator.getTeamApplyListService()
                .applyHandler(msgId, String.valueOf(viewType))
                .compose(RxTransformers.<ResponseData>getIoMainTransformer())
                .compose(RxTransformers.<ResponseData>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<ResponseData>() {

                    @Override
                    public void onSuccess(ResponseData responseData) {
                        handleApplyResponse(responseData);
                    }

                    public void handleApplyResponse(ResponseData responseData) {
                        mPresenterView.loadCompleted();
                        if (responseData != null) {
                            // 10000 is the only success code. Only then are rows removed locally,
                            // and the server message is toasted for agree only, so a successful
                            // refusal is silent.
                            if (responseData.getCode() == 10000) {
                                if (1 == viewType) {
                                    ToastUtils.show(mPresenterView.getCurrentContext(), responseData.getMessage());
                                }
                                mPresenterView.applyHandlerResult(viewType, msgId);
                            } else {
                                // Any other code makes the view refetch the list instead of
                                // guessing which rows changed.
                                mPresenterView.applyHandlerResult(viewType, "reload");
                                ToastUtils.show(mPresenterView.getCurrentContext(), responseData.getMessage());
                            }
                        } else {
                            // A null response only shows a toast. The list is left as it is and
                            // not reloaded.
                            ToastUtils.show(mPresenterView.getCurrentContext(), ResourceUtil.getString(R.string.error_server_data));
                        }
                    }

                    @Override
                    public void onError(int errorNo, String errorMsg) {
                        // A request error leaves the list untouched. No reload is triggered.
                        mPresenterView.loadCompleted();
                        ToastUtils.show(mPresenterView.getCurrentContext(), errorMsg);
                    }
                });
    }

    @Override
    public void loadData(final int page) {
        // The full loading state shows only when nothing is on screen yet. Refreshes and later
        // pages keep the current content visible.
        if (dataList.isEmpty()) {
            mPresenterView.showLoading();
        }

        ServiceLocator.getTeamApplyListService()
                .getApplyList(page, tribeId)
                .compose(ResultTransformers.<PageListEntity<TeamApplyListEntity>>unwrapResult())
                .compose(RxTransformers.<PageListEntity<TeamApplyListEntity>>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<PageListEntity<TeamApplyListEntity>>() {
                    @Override
                    public void onSuccess(final PageListEntity<TeamApplyListEntity> responseData) {
                        handleListResponse(responseData);
                    }

                    public void handleListResponse(PageListEntity<TeamApplyListEntity> responseData) {
                        mPresenterView.loadCompleted();
                        if (responseData != null) {
                            if (page == 1) { //刷新
                                // dataList is cleared before the empty check, so an empty page 1
                                // leaves it empty and shows the empty view instead of old rows.
                                dataList.clear();
                                if (responseData.list == null || responseData.list.size() == 0) { //空数据
                                    mPresenterView.showEmpty(ResourceUtil.getString(R.string.team_apply_nobody), null);
                                    // This return skips the load-more toggling below for an empty
                                    // first page.
                                    return;
                                }
                                dataList.addAll(responseData.list);
                                mPresenterView.showNewListData(responseData.list);
                            } else { //加载更多
                                // Later pages go straight to the adapter. dataList holds only page
                                // 1 and is used here just to tell whether anything is shown.
                                mPresenterView.showMoreData(responseData.list);
                            }
                            if (responseData.hasNext) { //是否有下一页
                                mPresenterView.showLoadMoreView();
                            } else {
                                mPresenterView.hideLoadmoreView();
                            }
                        }
                    }

                    @Override
                    public void onError(int errorNo, String errorMsg) {
                        mPresenterView.loadCompleted();
                        // handleError is told whether the screen has no content, so it can choose
                        // how to show the failure.
                        onLoadFailed(dataList.isEmpty(), errorNo, errorMsg);
                    }
                });
    }
}
