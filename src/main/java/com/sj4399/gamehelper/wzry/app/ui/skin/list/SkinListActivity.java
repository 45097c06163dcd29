/*
 * Screen registered under the route "skin_list" that shows hero skins in tabs, one tab per key of
 * the map the presenter delivers. onCreate creates the pager adapter and the lottery tip dialog,
 * then asks the presenter to load. On success, showJobSKinTabs fills the adapter, binds it to the
 * view pager and the tab layout, and may show the dialog. The type extra decides whether going
 * back opens MainActivity before finishing, and the toolbar back and the hardware back key follow
 * the same rule.
 */
package com.sj4399.gamehelper.wzry.app.ui.skin.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.uiframework.mvp.MvpActivity;
import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.android.sword.widget.tablayout.SlidingTabLayout;
import com.sj4399.android.sword.widget.tablayout.listener.OnTabSelectListener;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.main.MainActivity;
import com.sj4399.gamehelper.wzry.app.ui.skin.list.adapter.JobSkinPagerAdatper;
import com.sj4399.gamehelper.wzry.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.wzry.app.widget.dialog.skin.SkinLotteryTipDialog;
import com.sj4399.gamehelper.wzry.data.preferences.SkinConfigPreference;
import com.sj4399.gamehelper.wzry.data.model.skin.SkinHeroEntity;
import com.sj4399.gamehelper.wzry.router.AppRouter;

import java.util.List;
import java.util.Map;

@Router("skin_list")
public class SkinListActivity extends MvpActivity<SkinListContract.SkinListPresenter> implements SkinListContract.IView {

    @BindView(R.id.rlayout_heroskin_content)
    RelativeLayout mSkinContentLayout;
    @BindView(R.id.common_top_tabs)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.common_viewpager)
    FixedViewPager mContentViewPager;


    private JobSkinPagerAdatper skinPagerAdatper;
    /**
     * Set from the extra under key "0"; "0" means MainActivity is opened before finishing on back,
     * and any other value, null or the empty default included, means a plain finish.
     */
    public String type = "";

    @Override
    protected boolean isBindRxBus() {
        return false;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_hero_skin_list;
    }

    @Override
    protected View getLoadingTargetView() {
        return mSkinContentLayout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.hero_skin);
        // Both the adapter and the dialog must exist before refresh, because the response
        // callback uses them.
        skinPagerAdatper = new JobSkinPagerAdatper(this);
        skinLotteryTipDialog = DialogFactory.createSkinLotteryTipDialog(this);

        presenter.refresh();
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Reports the title of the selected tab to analytics, read from the adapter so it
                // matches the tab text.
                AnalyticsManager.getInstance().trackHeroskinTabsModule(SkinListActivity.this,skinPagerAdatper.getPageTitle(position).toString());
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        type = extras.getString("0");
    }

    @Override
    protected SkinListContract.SkinListPresenter createPresenter() {
        return new SkinListPresenterImpl();
    }

    @Override
    public void showJobSKinTabs(Map<String, List<SkinHeroEntity>> jobSkinListTabs) {
        // Clearing first keeps a reload after an error from appending a second copy of every tab.
        skinPagerAdatper.clear();
        // Tab order follows the key set's iteration order, so it depends on the Map implementation
        // the presenter passes in.
        for (String key : jobSkinListTabs.keySet()) {
            skinPagerAdatper.addData(key, jobSkinListTabs.get(key));
        }

        // The offscreen limit equals the tab count, so every page's view stays alive and switching
        // tabs never rebuilds a list.
        mContentViewPager.setOffscreenPageLimit(jobSkinListTabs.size());
        mContentViewPager.setAdapter(skinPagerAdatper);
        // The tab layout is attached after the adapter is set so it can read the page titles.
        mTabLayout.setViewPager(mContentViewPager);

        // This check runs on every successful load, reloads included, so the dialog appears each
        // time while the preference still reads false.
        if(!SkinConfigPreference.getInstance().isSkinLotteryTipShow()){
            skinLotteryTipDialog.show();
        }
    }

    @Override
    protected void finishSelfByToolbarBack() {
        // The constant comes first so a null type just finishes; the else branch is reached only
        // when type is "0", so type.equals cannot throw there.
        if (!"0".equals(type)) {
            finish();
        } else if (type.equals("0")) {
            AppRouter.openActivity(this, MainActivity.class);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled, and returning true consumes it; repeats from a
        // held key go to the default handling.
        if (keyCode == event.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (!"0".equals(type)) {
                finish();
            } else if (type.equals("0")) {
                AppRouter.openActivity(this, MainActivity.class);
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRxEventSubscriber() {

    }

    @Override
    public void onReloadWhenError() {
        super.onReloadWhenError();
        presenter.refresh();
    }

    private SkinLotteryTipDialog skinLotteryTipDialog;
}
