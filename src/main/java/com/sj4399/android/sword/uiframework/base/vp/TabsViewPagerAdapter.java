/*
 * Keeps two parallel lists filled by addFragment, so one position indexes both the fragment and
 * its tab title.
 */
package com.sj4399.android.sword.uiframework.base.vp;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over a list of fragments, each with the title its tab shows.
 */
public class TabsViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public TabsViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Both lists grow together, keeping a title at its fragment's index; after the pager shows the
     * adapter, adding pages needs notifyDataSetChanged.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
