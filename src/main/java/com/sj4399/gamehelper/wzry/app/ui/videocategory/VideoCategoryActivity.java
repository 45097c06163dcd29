/*
 * Shows one tab per video category passed in through the launching Bundle, and each tab holds a
 * VideoCategoryFragment for that category's id. getBundleExtras must fill listType and index
 * before onCreate builds the adapter from them. The sliding tab strip is tied to the pager, so
 * both always show the same page.
 */
package com.sj4399.gamehelper.wzry.app.ui.videocategory;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.sj4399.android.sword.uiframework.base.BaseAppCompatActivity;
import com.sj4399.android.sword.uiframework.base.vp.TabsViewPagerAdapter;
import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.android.sword.widget.tablayout.SlidingTabLayout;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.CategoryEntity;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.ArrayList;

public class VideoCategoryActivity extends BaseAppCompatActivity {
    @BindView(R.id.tabs_video_category_common)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.fviewpager_video_category_content)
    FixedViewPager mFviedViewPager;

    /**
     * Categories in tab order; each entry's id seeds a fragment and its name labels the tab.
     */
    private ArrayList<CategoryEntity> listType;
    /**
     * Starting tab position kept as a string, defaulting to "0" when the key is absent; onCreate
     * parses it to an int.
     */
    private String index;

    private TabsViewPagerAdapter tabsAdapter;


    @Override
    protected void getBundleExtras(Bundle extras) {
        if(extras != null){
            index = extras.getString("videoCategoryIndex","0");
            listType = (ArrayList)extras.getSerializable("videoCategoryData");
        }
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mTitleBar.setTitle(ResourceUtil.getString(R.string.video_category));
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_video_category;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isBindRxBus() {
        return false;
    }

    @Override
    protected void onRxEventSubscriber() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabsAdapter = new TabsViewPagerAdapter(getSupportFragmentManager());
        // Fragments are added in list order, so tab i shows listType.get(i); a list of three
        // categories yields tabs 0, 1 and 2.
        for(int i= 0;i < listType.size();i++){
            tabsAdapter.addFragment(VideoCategoryFragment.newInstance(listType.get(i).id),listType.get(i).name);
        }
        mFviedViewPager.setAdapter(tabsAdapter);
        mSlidingTabLayout.setViewPager(mFviedViewPager);
        // Both the pager and the tab strip move to the same parsed index so the highlighted tab
        // matches the shown page; an index of "2" selects the third category on both.
        mFviedViewPager.setCurrentItem(Integer.parseInt(index));
        mSlidingTabLayout.setCurrentTab(Integer.parseInt(index));
    }
}
