/*
 * Hosts the paged strategy list for one hero. The hero id travels through the fragment arguments
 * into the presenter. The presenter loads page 1 when the fragment lazily loads its data, then
 * pushes each page back into a multi-type adapter.
 */
package com.sj4399.gamehelper.wzry.app.ui.hero.detail.strategy;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.sj4399.android.sword.uiframework.mvp.BaseRefreshRecyclerFragment;
import com.sj4399.gamehelper.wzry.app.ui.hero.detail.strategy.adapter.HeroDetailStrategyAdapter;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

import java.util.List;

public class HeroDetailStrategyFragment extends BaseRefreshRecyclerFragment<HeroDetailStrategyContract.StrategyPresenterBase> implements HeroDetailStrategyContract.IView {

    private HeroDetailStrategyAdapter adapter;
    private String heroId;

    /**
     * Stores heroId under the "id" key that getBundleExtras reads back, so the two must keep using
     * the same key.
     */
    public static HeroDetailStrategyFragment newInstance(String heroId) {
        Bundle args = new Bundle();
        args.putString("id", heroId);
        HeroDetailStrategyFragment fragment = new HeroDetailStrategyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected RecyclerView.Adapter getContentAdapter() {
        // The adapter is created once and reused. showNewListData and showMoreData dereference it,
        // so this must have run before any result arrives.
        if (adapter == null) {
            adapter = new HeroDetailStrategyAdapter(getContext());
        }
        return adapter;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        heroId = extras.getString("id");
    }

    @Override
    protected HeroDetailStrategyContract.StrategyPresenterBase createPresenter() {
        // Uses heroId as set by getBundleExtras; if extras have not been read yet, the presenter
        // receives null.
        return new HeroDetailStrategyPresenter(heroId);
    }

    @Override
    protected void onLazyLoadData() {
        presenter.loadData(1);
    }

    @Override
    public void showNewListData(List<DisplayItem> data) {
        adapter.setItems(data);
    }

    @Override
    public void showMoreData(List<DisplayItem> data) {
        adapter.addItems(data);
    }
}
