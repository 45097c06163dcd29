/*
 * Hosts the activity center: a tab pager with two WelfareCenterFragment pages under an image
 * slider. newInstance stores the tab index in the arguments and getBundleExtras reads it back.
 * onViewCreated then clamps the index to the tab count, selects that page, creates the presenter,
 * attaches this view and starts loading. The presenter answers through showHeaderSlider, which
 * builds one image page per item. A slider tap logs analytics and opens the item url, and
 * onDestroy releases the presenter.
 */
package com.sj4399.gamehelper.wzry.app.ui.welfare.center;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.github.mzule.activityrouter.router.Routers;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.tools.DimenUtils;
import com.sj4399.android.sword.uiframework.base.vp.BaseTabsViewPagerFragment;
import com.sj4399.android.sword.uiframework.base.vp.TabsViewPagerAdapter;
import com.sj4399.android.sword.widget.slider.BaseSliderView;
import com.sj4399.android.sword.widget.slider.ImageSliderView;
import com.sj4399.android.sword.widget.slider.SliderLayout;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.welfare.list.WelfareCenterFragment;
import com.sj4399.gamehelper.wzry.data.model.SliderItemEntity;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityCenterFragment extends BaseTabsViewPagerFragment implements BaseSliderView.OnSliderClickListener, ActivityCenterContract.IView {

    @BindView(R.id.slider_layout)
    SliderLayout mSliderlayout;
    @BindView(R.id.view_activity_top_divider)
    View mDividerView;

    private ActivityCenterContract.BasePresenter presenter;

    /**
     * Tab index as a decimal string, exactly as passed under "tab_id". It is parsed with
     * Integer.parseInt when the view is created.
     */
    String activityTab = "0";

    /**
     * Puts the tab index into the arguments bundle, which the framework keeps when it recreates
     * the fragment.
     */
    public static Fragment newInstance(String tab_id) {
        Fragment fragment = new ActivityCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tab_id", tab_id);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void getBundleExtras(Bundle extras) {
        // Reads back the value that newInstance stored.
        activityTab = extras.getString("tab_id");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // fall back to the first tab when the requested one does not exist
        if (Integer.parseInt(activityTab) >= mTabsAdapter.getCount()) {
            activityTab = "0";
        }
        // Example: "1" with two tabs selects the gift page, while "5" has already been reset to
        // "0" above and selects the activity page.
        mContentViewPager.setCurrentItem(Integer.parseInt(activityTab));
        // attachView must run before loadData, because the success callback calls showHeaderSlider
        // on the attached view.
        presenter = new ActivityCenterPresenter();
        presenter.attachView(this);
        presenter.loadData();
    }

    @Override
    protected void setupTabAdapter(TabsViewPagerAdapter adapter) {
        // The order of pages fixes the tab index: 0 is the activity list (list id "1") and 1 is
        // the gift list (list id "2"). That makes the tab count 2 for the clamp in onViewCreated.
        adapter.addFragment(WelfareCenterFragment.newInstance("1"), ResourceUtil.getString(R.string.title_activity));
        adapter.addFragment(WelfareCenterFragment.newInstance("2"), ResourceUtil.getString(R.string.title_gift));
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_fragment_activity_center;
    }

    @Override
    public void showHeaderSlider(List<SliderItemEntity> sliders) {
        // A null list hides both the divider and the slider. An empty list keeps them visible but
        // gives the slider no pages.
        if (sliders == null) {
            ViewUtils.setViewsVisible(false, mDividerView, mSliderlayout);
        } else {
            ViewUtils.setViewsVisible(true, mDividerView, mSliderlayout);
            List<BaseSliderView> sliderViews = new ArrayList<>();
            int count = sliders.size();
            // A single image hides the page indicator; with two or more images the indicator is
            // left as it is.
            if (count == 1) {
                mSliderlayout.setIndicatorVisibility(false);
            }
            for (int i = 0; i < count; i++) {
                // Each page carries its own SliderItemEntity in a bundle under "data", and
                // onSliderClick reads it back from there.
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", sliders.get(i));
                // Each page is sized to the full screen width by 114 dp, converted to pixels.
                BaseSliderView sliderView = new ImageSliderView(getContext())
                        .setTargetSize(DimenUtils.getScreenWidth(getContext()),
                                DimenUtils.dip2px(getContext(), 114.0F))
                        .setBundle(bundle)
                        .setImageUrl(sliders.get(i).pic)
                        .setOnSliderClickListener(this);
                sliderViews.add(sliderView);
            }
            mSliderlayout.setDataSource(sliderViews);
        }
    }

    @Override
    public void onSliderClick(Bundle bundle) {
        // A bundle without a "data" entry gives null, and the tap is then ignored.
        SliderItemEntity slider = (SliderItemEntity) bundle.getSerializable("data");
        if (slider != null) {
            AnalyticsManager.getInstance().trackActivityCenterBanner(getActivity(), slider.title);
            // The banner title is logged first, and then the slider url is opened through Routers.
            Routers.open(getContext(), slider.url);
        }

    }

    @Override
    public void onDestroy() {
        // Before super: ends the requests bound to DESTROY and drops the presenter's reference to
        // this view.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public Context getCurrentContext() {
        // Returns the fragment's context, which is null while the fragment is not attached.
        return getContext();
    }
}
