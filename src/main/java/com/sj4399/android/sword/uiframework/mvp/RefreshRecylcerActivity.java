/*
 * Drives a pull-to-refresh list from an activity. After super.onCreate it finds the refresh layout
 * and the RecyclerView, wraps the subclass adapter in a FooterRecyclerAdapter, and passes
 * pull-to-refresh and load-more to the presenter under one loading flag that loadCompleted clears.
 * Unlike the fragment form, it keeps no next-page flag, does not tell the footer in loadCompleted,
 * and adds a header only when one is returned.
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

public abstract class RefreshRecylcerActivity<P extends RefreshPresenter> extends MvpActivity<P>
        implements SwipeRefreshLayout.OnRefreshListener,
        FooterRecyclerAdapter.OnLoadMoreListener,
        SfLoadMoreView {

    protected RecyclerView mRecyclerView;

    protected com.sj4399.android.sword.widget.SwipeRefreshLayout mRefreshLayout;

    protected FooterRecyclerAdapter mFooterRecyclerAdapter;

    // 设置 Loading Next data Lock
    private boolean isDataLoading = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The lookups come after super.onCreate, so the views are found only if the content layout
        // is in place by then.
        mRefreshLayout = ButterKnife.findById(this, R.id.srf_comm_refresh_layout);
        mRecyclerView = ButterKnife.findById(this, R.id.recyler_comm_list_view);

        if (mRefreshLayout != null) {
            mRefreshLayout.setOnRefreshListener(this);
        }

        if (mRecyclerView != null) {
            //setting item change don't change the mRecyclerView size
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(getLayoutManager());  //set layoutManager
            RecyclerView.ItemDecoration itemDecoration = getItemDecoration();
            if (itemDecoration != null) {
                mRecyclerView.addItemDecoration(itemDecoration); //set decoration
            }
            mRecyclerView.setClipToPadding(false);
            RecyclerView.Adapter adapter = getContentAdapter(); //定制远程model-view
            // With no content adapter there is no footer wrapper, so load-more never starts and
            // the footer methods do nothing.
            if (adapter != null) {
                mFooterRecyclerAdapter = new FooterRecyclerAdapter(adapter);
                // getHeaderView is called twice when it returns a view, so an override should
                // return the same instance both times.
                if (getHeaderView() != null) {
                    mFooterRecyclerAdapter.addHeaderView(getHeaderView());
                }

                mFooterRecyclerAdapter.setLoadMoreListener(this);  //必须要设置
                mRecyclerView.setAdapter(mFooterRecyclerAdapter);
            }
        }

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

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
        LinearLayoutManager manager = new LinearLayoutManager(this);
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
        // The flag is shared with onLoadMore and cleared only by loadCompleted, so a second pull
        // during a page load is ignored until the presenter reports completion.
        if (!isDataLoading) {
            isDataLoading = true;
            presenter.refresh();
        }
    }

    @Override
    public void onLoadMore(boolean fromBottom) {
        if (!isDataLoading) {
            isDataLoading = true;
            presenter.loadMore();
        }
    }

    @Override
    public void loadCompleted() {
        // Releases the lock for both refresh and load-more, hides the loading state view and stops
        // the spinner.
        isDataLoading = false;
        hideLoading();
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected View getLoadingTargetView() {
        // The refresh layout is looked up again rather than read from the field, so this works
        // before onCreate sets mRefreshLayout, provided the layout is already in place.
        return ButterKnife.findById(this, R.id.srf_comm_refresh_layout);
    }

    @Override
    public void showLoadMoreView() {
        if (mFooterRecyclerAdapter != null) {
            mFooterRecyclerAdapter.showMoreLoading();
        }
    }

    @Override
    public void showNoMoreView() {
        if (mFooterRecyclerAdapter != null) {
            mFooterRecyclerAdapter.showNoMoreData();
        }
    }

    @Override
    public void hideLoadmoreView() {
        if (mFooterRecyclerAdapter != null) {
            mFooterRecyclerAdapter.hideMoreView();
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.sf_fragment_comm_list;
    }

    @Override
    public void onReloadWhenError() {
        super.onReloadWhenError();
        // A retry from an error view goes through onRefresh and its loading flag.
        onRefresh();
    }


}
