/*
 * Shows the first-run guide as a pager whose adapter is built from four drawable ids, with pages
 * in the order of GUIDE_PICTURES. The fragment subscribes to no bus events and reads no arguments.
 */
package com.sj4399.gamehelper.wzry.app.ui.splash;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.sj4399.android.sword.uiframework.base.BaseSimpleFragment;
import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.splash.adapter.GuideAdapter;

/**
 * First-run guide: pages through the guide images; the last page's enter button and every page's
 * skip button open the main screen.
 */
public class WelcomeGuideFragment extends BaseSimpleFragment {

    /**
     * Adding or removing an id here changes the number of pages, since the adapter is given this
     * array.
     */
    private static final int[] GUIDE_PICTURES = {
            R.drawable.image_welcome_guide_1,
            R.drawable.image_welcome_guide_2,
            R.drawable.image_welcome_guide_3,
            R.drawable.image_welcome_guide_4
    };

    @BindView(R.id.vp_common_pager)
    FixedViewPager mGuidePager;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mGuidePager must already be bound by @BindView when onViewCreated runs, because it is
        // dereferenced here.
        mGuidePager.setAdapter(new GuideAdapter(getActivity(), GUIDE_PICTURES));
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_fragment_welcome_guide;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected boolean isBindRxBus() {
        return false;
    }

    @Override
    protected void onRxEventSubscriber() {
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
