/*
 * Drives a pull-to-refresh list with paging. It finds a refresh layout and a RecyclerView in a
 * shared layout and wraps the subclass's adapter in a FooterRecyclerAdapter that reports when more
 * items are wanted. Refresh and load-more are passed on to the presenter under a single flag,
 * which allows only one request at a time; loadCompleted clears that flag. The footer methods set
 * the footer state and hasNextPage.
 */
package com.sj4399.android.sword.uiframework.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.android.sword.R;
import com.sj4399.android.sword.recyclerview.FooterRecyclerAdapter;
import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfLoadMoreView;

/**
 *
 * {@link BaseRefreshRecyclerFragment}需要完成的工作:
 * 1. 实现mvp中的p‘P要替换'
 * 2. @return 返回你自己的 recyclerView adapter
 * 3. 如果recycelview 有样式 重写'getItemDecoration'方法
 * 4. 如果 默认不是线型布局，重写'getLayoutManager' 方法
 * <p/>
 * ***********************************************************
 *
 * @param <P> Presenter
 */
public abstract class BaseRefreshRecyclerFragment<P extends RefreshPresenter> extends MvpFragment<P>
        implements SwipeRefreshLayout.OnRefreshListener,
        FooterRecyclerAdapter.OnLoadMoreListener,
        SfLoadMoreView {

    public com.sj4399.android.sword.widget.SwipeRefreshLayout mRefreshLayout;

    protected RecyclerView mRecyclerView;

    protected FooterRecyclerAdapter mFooterRecyclerAdapter;
    //是否在加载下一页数据的锁 : 设置 Loading Next data Lock
    private boolean isDataLoading = false;

    /**
     * Only written here; it holds the last footer state that was shown.
     */
    protected boolean hasNextPage = false;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        // Both lookups happen before super.onViewCreated, so any base setup during that call that
        // asks getLoadingTargetView gets the refresh layout instead of null.
        mRefreshLayout = ButterKnife.findById(view, R.id.srf_comm_refresh_layout);
        mRecyclerView = ButterKnife.findById(view, R.id.recyler_comm_list_view);

        super.onViewCreated(view, savedInstanceState);

        // Either view may be missing from a subclass's layout; a null lookup just skips its block.
        if (mRefreshLayout != null) {
            mRefreshLayout.setOnRefreshListener(this);
            // setting swipeRefresh color
            mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_blue));
        }

        if (mRecyclerView != null) {
            mRecyclerView.setHasFixedSize(true);  //setting item change don't change the mRecyclerView size
            mRecyclerView.setLayoutManager(getLayoutManager());  //set layoutManager
            RecyclerView.ItemDecoration itemDecoration = getItemDecoration();
            if (itemDecoration != null) {
                mRecyclerView.addItemDecoration(itemDecoration); //set decoration
            }
            // With clipping turned off, items still draw inside the list's padding as they scroll.
            mRecyclerView.setClipToPadding(false);
            RecyclerView.Adapter adapter = getContentAdapter(); //定制远程model-view
            // With a null adapter no footer wrapper is made, so load-more never fires and the
            // footer methods do nothing.
            if (adapter != null) {
                mFooterRecyclerAdapter = new FooterRecyclerAdapter(adapter);
                mFooterRecyclerAdapter.addHeaderView(getHeaderView());
                mFooterRecyclerAdapter.setLoadMoreListener(this);  //必须要设置
                mRecyclerView.setAdapter(mFooterRecyclerAdapter);
            }
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        //不需要额外的数据
    }


    /**
     * return listView 's headview
     *
     * @return
     */
    protected View getHeaderView() {
        return null;
    }

    /**
     * return list view layoutManager you special
     * default is LinearLayoutManager
     *
     * @return
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        return manager;
    }

    /**
     * you can set the decoration
     *
     * @return null is default
     */
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }


    @Override
    protected int getContentViewLayoutId() {
        return R.layout.sf_fragment_comm_list;
    }

    @Override
    protected boolean isBindRxBus() {
        return false;
    }

    @Override
    protected void onRxEventSubscriber() {
    }


    /**
     * 返回自己的adapter
     *
     * @return RecyclerView.Adapter
     */
    protected abstract RecyclerView.Adapter getContentAdapter();

    /**
     * SwipeRefreshLayout的刷新回调
     */
    @Override
    public void onRefresh() {
        //step 1 : get lock
        if (!isDataLoading) {
            //step 2 : 设置互斥锁，并显示 loading view
            isDataLoading = true;
            // Only loadCompleted releases the lock, so a refresh that never reports completion
            // blocks every later refresh and load-more.
            presenter.refresh();
        }
    }

    @Override
    public void onLoadMore(boolean fromBottom) {
        // This uses the same flag as onRefresh, so a pull-to-refresh during a page load is
        // dropped, and the reverse.
        if (!isDataLoading) {
            isDataLoading = true;
            presenter.loadMore();
        }
    }

    @Override
    public void loadCompleted() {
        // Clears the lock, hides the loading state view and stops the refresh spinner. The footer
        // adapter is told about completion only when load-more is enabled on it.
        isDataLoading = false;
        hideLoading();
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
        if (mFooterRecyclerAdapter != null && mFooterRecyclerAdapter.getLoadMoreEnabled()) {
            mFooterRecyclerAdapter.loadCompleted();
        }
    }

    /**
     * 显示加载更多
     */
    @Override
    public void showLoadMoreView() {
        if (mFooterRecyclerAdapter != null) {
            mFooterRecyclerAdapter.showMoreLoading();
        }
        hasNextPage = true;
    }


    /***
     * 数据加载完成
     */
    @Override
    public void showNoMoreView() {
        if (mFooterRecyclerAdapter != null) {
            mFooterRecyclerAdapter.showNoMoreData();
        }
        hasNextPage = false;
    }

    /**
     * 隐藏加载更多
     */
    @Override
    public void hideLoadmoreView() {
        if (mFooterRecyclerAdapter != null) {
            mFooterRecyclerAdapter.hideMoreView();
        }
        hasNextPage = false;
    }

    /**
     * 这里返回swipeRefreshLayout
     *
     * @return
     */
    @Override
    protected View getLoadingTargetView() {
        // The refresh layout is the target for the loading, empty and error views; it is null when
        // the layout has no refresh layout.
        return mRefreshLayout;
    }

    @Override
    public void onReloadWhenError() {
        // After the base handler runs, a failed load is retried through onRefresh, so the retry
        // obeys the same lock.
        super.onReloadWhenError();
        onRefresh();
    }
}
