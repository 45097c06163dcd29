/*
 * Displays one category's videos as a refreshable list, with the category id carried in its
 * arguments from newInstance to createPresenter. The presenter's results arrive in showNewListData
 * to replace the list and in showMoreData to append a page, both going to the single adapter that
 * getContentAdapter creates. Loading begins in onLazyLoadData through onRefresh.
 */
package com.sj4399.gamehelper.wzry.app.ui.videocategory;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sj4399.android.sword.uiframework.mvp.BaseRefreshRecyclerFragment;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.videocategory.adapter.VideoCategoryAdapter;
import com.sj4399.gamehelper.wzry.data.model.videocategory.VideoCategoryInfoEntity;

import java.util.List;

public class VideoCategoryFragment extends BaseRefreshRecyclerFragment<VideoCategoryPresenter> implements VideoCategoryContract.IView {

    private VideoCategoryAdapter adapter;
    /**
     * The id is stored in the arguments Bundle rather than a field, so it stays with the fragment
     * when the framework recreates it.
     */
    public static VideoCategoryFragment newInstance(String id) {
        VideoCategoryFragment fragment = new VideoCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id",id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_fragment_video_category_layout;
    }


    @Override
    public void showNewListData(List<VideoCategoryInfoEntity> listData) {
        adapter.setItems(listData);
    }

    @Override
    public void showMoreData(List<VideoCategoryInfoEntity> listData) {
        adapter.addItems(listData);
    }

    @Override
    protected VideoCategoryPresenter createPresenter() {
        return new VideoCategoryPresenter(getArguments().getString("id"));
    }


    @Override
    protected void onLazyLoadData() {
        onRefresh();
    }

    @Override
    protected RecyclerView.Adapter getContentAdapter() {
        // The adapter is created on the first call and reused afterwards, so the list on screen
        // and the one updated by showNewListData and showMoreData are the same instance.
        if(adapter == null){
            adapter = new VideoCategoryAdapter(getActivity());
        }
        return adapter;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The presenter is detached only if one was created, and before the base class's own
        // teardown runs.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
