/*
 * Pager adapter that turns each page position into a full-size image view showing the icon of the
 * skin stored under that page's title.
 */
package com.sj4399.gamehelper.wzry.app.ui.skin.detail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.app.uicomm.BasePagerAdapter;
import com.sj4399.gamehelper.wzry.data.model.skin.SkinEntity;

public class SkinImagePagerAdapter extends BasePagerAdapter<SkinEntity> {

  public SkinImagePagerAdapter(Context c) {
    super(c);
  }

  @Override
  protected View createNewView(int position) {
    SimpleDraweeView sdv = new SimpleDraweeView(mContext);
    sdv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    // The position picks a title from mViewTitles, and that title is the key for the SkinEntity in
    // mData whose icon is loaded.
    FrescoHelper.loadImage(sdv, mData.get(mViewTitles.get(position)).icon);
    return sdv;
  }
}
