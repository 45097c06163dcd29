/*
 * Connects the view fields of a VideoModuleItem to views in an inflated layout. The constructor
 * looks up each id in the source view and assigns it with a type check, and unbind clears the same
 * fields. A required view that is missing or of the wrong type fails in the constructor, and a
 * second unbind throws.
 */
package com.sj4399.gamehelper.wzry.app.ui.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.android.sword.widget.GridLayout;
import com.sj4399.gamehelper.wzry.R;

public class VideoModuleItem_ViewBinding<T extends VideoModuleItem> implements Unbinder {
  protected T target;

  @UiThread
  public VideoModuleItem_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted string names the field in that error.
    target.headerItemTitle = Utils.findRequiredViewAsType(source, R.id.header_item_title, "field 'headerItemTitle'", TextView.class);
    target.headerItemBatch = Utils.findRequiredViewAsType(source, R.id.header_item_batch, "field 'headerItemBatch'", TextView.class);
    target.mGridLayout = Utils.findRequiredViewAsType(source, R.id.grid_item_header_layout_hot, "field 'mGridLayout'", GridLayout.class);
    target.layoutMore = Utils.findRequiredViewAsType(source, R.id.layout_more, "field 'layoutMore'", LinearLayout.class);
    target.textLoadingMore = Utils.findRequiredViewAsType(source, R.id.text_loading_more, "field 'textLoadingMore'", TextView.class);
    target.imageLoadingMore = Utils.findRequiredViewAsType(source, R.id.image_loading_more, "field 'imageLoadingMore'", ImageView.class);
    target.videoCardLlayout = Utils.findRequiredViewAsType(source, R.id.video_card_llayout, "field 'videoCardLlayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerItemTitle = null;
    target.headerItemBatch = null;
    target.mGridLayout = null;
    target.layoutMore = null;
    target.textLoadingMore = null;
    target.imageLoadingMore = null;
    target.videoCardLlayout = null;

    // Clearing target is what makes a repeated unbind hit the IllegalStateException above.
    this.target = null;
  }
}
