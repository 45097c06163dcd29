/*
 * Pager adapter whose pages are keyed by title; each page is a SkinListPageView built from the
 * hero list stored under that title.
 */
package com.sj4399.gamehelper.wzry.app.ui.skin.list.adapter;

import android.content.Context;
import android.view.View;

import com.sj4399.gamehelper.wzry.app.ui.skin.list.SkinListPageView;
import com.sj4399.gamehelper.wzry.app.uicomm.BasePagerAdapter;
import com.sj4399.gamehelper.wzry.data.model.skin.SkinHeroEntity;

import java.util.List;

public class JobSkinPagerAdatper extends BasePagerAdapter<List<SkinHeroEntity>>{

    public JobSkinPagerAdatper(Context c) {
        super(c);
    }

    @Override
    protected View createNewView(int position) {

        // A new page view is built on each call; nothing here caches it.
        return new SkinListPageView(mContext,mData.get(mViewTitles.get(position))).getRootView();
    }
}
