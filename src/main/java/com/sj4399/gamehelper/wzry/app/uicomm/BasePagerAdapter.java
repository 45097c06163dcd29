/*
 * Pager adapter that keeps titled page data in insertion order and builds each page's View lazily
 * through createNewView. Each built view is cached by position, so a later call at that position
 * reuses it. The page object handed to the pager is the View itself, which is why isViewFromObject
 * compares by identity. clear resets titles, data and cached views together.
 */
package com.sj4399.gamehelper.wzry.app.uicomm;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class BasePagerAdapter<T> extends PagerAdapter {

    protected Context mContext;
    /**
     * Keyed by title, and the LinkedHashMap keeps insertion order. getCount reads its size.
     */
    protected Map<String, T> mData = new LinkedHashMap<>();
    protected SparseArray<View> mViews = new SparseArray<>();
    protected List<String> mViewTitles = new ArrayList<>();

    public BasePagerAdapter(Context context) {
        this.mContext = context;
    }

    public void addData(String title, T viewData) {
        mViewTitles.add(title);
        mData.put(title, viewData);
    }

    public void clear()
    {
        mViewTitles.clear();
        mData.clear();
        mViews.clear();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Views are cached per position. clear() empties mViews; until then, a later call at the
        // same position reuses the cached view.
        View view = mViews.get(position);
        if (view == null) {
            view = createNewView(position);
            mViews.put(position, view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view from the container; it stays in mViews for reuse.
        container.removeView(mViews.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mViewTitles.get(position);
    }

    /**
     * Called only when no view is cached for the position.
     */
    protected abstract View createNewView(int position);
}
