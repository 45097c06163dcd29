/*
 * Shows heroes in a four-column grid and lets the user narrow it by job through a dropdown menu
 * anchored to the top bar. The presenter loads once, in onCreate; its result fills the menu
 * through showTagGroup and the grid through showNewListData. Picking a different job asks the
 * presenter to swap in that job's heroes and retitles the bar. The type string feeds analytics on
 * hero taps. Pull-to-refresh is disabled and showMoreData does nothing, since the whole list
 * arrives in one response.
 */
package com.sj4399.gamehelper.wzry.app.ui.hero.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mzule.activityrouter.annotation.Router;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.recyclerview.listeners.OnItemClickListener;
import com.sj4399.android.sword.tools.DimenUtils;
import com.sj4399.android.sword.uiframework.mvp.RefreshRecylcerActivity;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.menu.DropdownMenuListener;
import com.sj4399.gamehelper.wzry.app.widget.menu.herolist.HeroListMenu;
import com.sj4399.gamehelper.wzry.data.model.hero.HeroTagInfoEntity;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

@Router("hero_list")
public class HeroListActivity extends RefreshRecylcerActivity<HeroListContract.HeroListPresenterBase> implements HeroListContract.IView {

    @BindView(R.id.rlayout_herolist_topbar)
    RelativeLayout mMenuTargetView;

    @BindView(R.id.text_herolist_top_title)
    TextView mTitleTextView;

    HeroListAdapter adapter;
    HeroListMenu jobMenu;

    /**
     * Holds the last job picked or the first job name received. It is prefixed to the hero name in
     * the analytics event, e.g. type "A" and hero "B" give "AB".
     */
    public String type = "";
    public List<String> listType = new ArrayList<>();

    /**
     * Job currently shown. It starts at the literal "全部" and stops the same job from being
     * filtered again.
     */
    private String selectedHeroJob = "全部";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The menu is built before the first load so that showTagGroup can hand it the job names
        // when the response arrives.
        initJobMenu();
        mRefreshLayout.setEnabled(false);
        // 10dp left and right, 15dp top and no bottom padding, converted to pixels for this
        // device.
        mRecyclerView.setPadding(DimenUtils.dip2px(this, 10.0F), DimenUtils.dip2px(this, 15.0F), DimenUtils.dip2px(this, 10.0F), 0);
        adapter.setOnItemClickListener(new OnItemClickListener<HeroTagInfoEntity>() {
            @Override
            public void onItemClick(View view, HeroTagInfoEntity heroTag, int position) {
                AnalyticsManager.getInstance().trackQueryHeroModule(getApplicationContext(), type + heroTag.heroName);
                AppRouter.openHeroDetail(HeroListActivity.this, heroTag.heroId, heroTag.heroName);
            }
        });

        presenter.loadData(1);
    }

    private void initJobMenu() {
        jobMenu = new HeroListMenu(mMenuTargetView);
        jobMenu.setListener(new DropdownMenuListener<String>() {
            @Override
            public void onItemClick(View view, String type, int position) {
                AnalyticsManager.getInstance().trackQueryHeroModule(getApplicationContext(), type);
                HeroListActivity.this.type = type;
                // Picking the job already shown only updates type and analytics; the presenter and
                // the title change only when the job actually changes.
                if (!selectedHeroJob.equals(type)) {
                    presenter.filterByJob(type);
                    setTextViewStyle(type);
                    selectedHeroJob = type;
                }
            }
        });
        jobMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The dismiss listener restores the collapsed arrow, so the click handler below
                // only has to set the expanded one.
                setTitleRightDrawable(R.drawable.icon_top_zhankai1);
            }
        });

        // Title clicks are throttled and then toggle the menu: it is shown with the expanded arrow
        // when hidden, and dismissed otherwise.
        RxViewUtil.throttleClicks(mTitleTextView, new Action1() {
            @Override
            public void call(Object o) {
                if (jobMenu != null && !jobMenu.isShowing()) {
                    setTitleRightDrawable(R.drawable.icon_top_zhankai2);
                    jobMenu.show();
                } else if (jobMenu != null) {
                    jobMenu.dismiss();
                }
            }
        });
    }

    public void setTextViewStyle(String type1) {
        String title = type1;
        // The literal "全部" is shown as the all_hero string resource; any other job name is shown
        // unchanged.
        if (type1.equals("全部")) {
            title = ResourceUtil.getString(R.string.all_hero);
        }
        mTitleTextView.setText(title);
    }

    public void setTitleRightDrawable(int drawableID) {
        // Puts the drawable on the right of the title at its intrinsic size and clears the other
        // compound drawable slots.
        mTitleTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtil.getDrawable(drawableID), null);
    }

    @Override
    protected RecyclerView.Adapter getContentAdapter() {
        if (adapter == null) {
            adapter = new HeroListAdapter(this);
        }
        return adapter;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_hero_list_layout;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(this, 4);
    }

    @Override
    protected HeroListContract.HeroListPresenterBase createPresenter() {
        return new HeroListPresenter();
    }

    @OnClick(R.id.img_herolist_top_back)
    public void onBackButtonClick() {
        finishSelfByToolbarBack();
    }

    @Override
    public void showTagGroup(List<String> data) {
        // The previous list is cleared before data replaces it. type becomes the first job name,
        // matching the heroes the presenter shows first.
        listType.clear();
        listType = data;
        if (listType.size() > 0) {
            type = listType.get(0);
        }
        jobMenu.setItems(data);
    }

    @Override
    protected boolean isBindRxBus() {
        // No bus events are used, so onRxEventSubscriber stays empty.
        return false;
    }

    @Override
    protected void onRxEventSubscriber() {

    }

    @Override
    public void showNewListData(List<HeroTagInfoEntity> data) {
        adapter.setItems(data);
    }

    @Override
    public void showMoreData(List<HeroTagInfoEntity> data) {
        // non impl
    }
}
