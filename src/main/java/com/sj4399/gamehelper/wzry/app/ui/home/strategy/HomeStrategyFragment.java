/*
 * Shows the strategy news list under a row of hero job tabs. The presenter starts with refresh on
 * lazy load; first pages replace the adapter's items and later pages are appended. Tabs reach a
 * StrategyMenuController through showHeroJobsTab, and its selections come back through
 * onHeroJobSelected, reaching setFilter only when the job or hero changed. Tapping a row logs an
 * analytics event and opens the news detail.
 */
package com.sj4399.gamehelper.wzry.app.ui.home.strategy;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.recyclerview.listeners.OnItemClickListener;
import com.sj4399.android.sword.tools.DimenUtils;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.uiframework.mvp.BaseRefreshRecyclerFragment;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.WzryApplication;
import com.sj4399.gamehelper.wzry.app.ui.home.strategy.adapter.HomeStrategyAdapter;
import com.sj4399.gamehelper.wzry.app.widget.menu.strategy.StrategyMenuController;
import com.sj4399.gamehelper.wzry.app.widget.menu.strategy.StrategyMenuListener;
import com.sj4399.gamehelper.wzry.data.model.NewsInfoEntity;
import com.sj4399.gamehelper.wzry.data.model.SimpleHeroJobEntity;
import com.sj4399.gamehelper.wzry.router.AppRouter;

import java.util.List;

public class HomeStrategyFragment extends BaseRefreshRecyclerFragment<HomeStrategyContract.HomeStrategyBasePresenter> implements HomeStrategyContract.IView, StrategyMenuListener {
    private static final String TAG = "HomeStrategyFragment";

    private HomeStrategyAdapter adapter;

    private StrategyMenuController strategyHeroJobNavigation;

    @BindView(R.id.recyler_strategy_tabs)
    RecyclerView mHeroJobsRecycler;

    /**
     * Prefix for the analytics label, taken from the first job name of the latest tab list.
     */
    private String type = "";

    public static HomeStrategyFragment newInstance() {
        return new HomeStrategyFragment();
    }

    /**
     * The last job and hero sent to the presenter; both start empty, so the first non-empty
     * selection triggers setFilter.
     */
    private String mJobId = "";
    private String mHeroId = "";

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        strategyHeroJobNavigation = new StrategyMenuController(getContext(), mHeroJobsRecycler);
        strategyHeroJobNavigation.setListener(this);

        // The 8 dp top padding is converted to pixels for the current screen density.
        mRecyclerView.setPadding(0, DimenUtils.dip2px(getContext(), 8.0f), 0, 0);
        mRecyclerView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_recylcerview_top_padding_8));

        // adapter must already be non-null here, and it is only created in getContentAdapter.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o, int position) {

                NewsInfoEntity newsInfoEntity = (NewsInfoEntity) o;

                // With first job name J and no hero id, the label is J followed by the title; once
                // the menu reports hero id H, this and later taps use H followed by the title.
                if (strategyHeroJobNavigation.getCurrentHeroId() != null) {
                    type = strategyHeroJobNavigation.getCurrentHeroId();
                }
                AnalyticsManager.getInstance().trackHomeStrategyList(WzryApplication.getContext(), type + newsInfoEntity.title);
                // The news id must be a decimal integer string, because Integer.valueOf throws
                // NumberFormatException otherwise.
                AppRouter.openNewsDetail(getContext(), newsInfoEntity.url, Integer.parseInt("2"),
                        Integer.valueOf(newsInfoEntity.id), newsInfoEntity.fid);

            }
        });
    }

    @Override
    protected RecyclerView.Adapter getContentAdapter() {
        // It is created once and reused, so the list and the click listener share the same
        // adapter.
        if (null == adapter) {
            adapter = new HomeStrategyAdapter(getContext(), "2");
        }
        return adapter;
    }

    @Override
    protected boolean isBindRxBus() {
        return false;
    }

    @Override
    protected HomeStrategyContract.HomeStrategyBasePresenter createPresenter() {
        return new HomeStrategyPresenter();
    }

    @Override
    protected void onLazyLoadData() {
        presenter.refresh();
    }

    @Override
    public void showNewListData(List<NewsInfoEntity> newsInfoList) {
        adapter.setItems(newsInfoList);
    }

    @Override
    public void showMoreData(List<NewsInfoEntity> newsInfoList) {
        adapter.addItems(newsInfoList);
    }

    @Override
    public void showHeroJobsTab(List<SimpleHeroJobEntity> list) {

        // A null or empty list leaves type unchanged but is still handed to the menu controller.
        if (list != null && list.size() > 0) {
            type = list.get(0).jobName;
        }

        strategyHeroJobNavigation.setJobGroups(list);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_fragment_strategy_layout;
    }

    @Override
    protected View getLoadingTargetView() {
        return super.getLoadingTargetView();
    }

    /**
     * 当点击不同的英雄或者不同的职责的时候,销毁原来的adapter数据,获取新的数据
     */
    @Override
    public void onHeroJobSelected(String heroJobId, String heroId) {
        Logger.info(TAG, "heroJobId=" + heroJobId + ",heroId=" + heroId);

        // A change in either id is enough; for example, the same job with a new hero still
        // refilters.
        if (!mJobId.equals(heroJobId) || !mHeroId.equals(heroId)) {
            mJobId = heroJobId;
            mHeroId = heroId;

            presenter.setFilter(heroJobId, heroId);
        }
    }
}
