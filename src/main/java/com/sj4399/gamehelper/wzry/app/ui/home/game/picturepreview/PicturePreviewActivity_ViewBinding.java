/*
 * Connects the preview Activity to its layout. The constructor looks up the pager, the counter
 * text and the save button by id in the source view and stores them in the target's fields; it
 * fails if any of them is absent or has the wrong type. unbind clears those fields and drops the
 * target, and a second call throws IllegalStateException, so it must run only once.
 */
package com.sj4399.gamehelper.wzry.app.ui.home.game.picturepreview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;

public class PicturePreviewActivity_ViewBinding<T extends PicturePreviewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PicturePreviewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.mNumText = Utils.findRequiredViewAsType(source, R.id.text_total_num, "field 'mNumText'", TextView.class);
    target.mSaveBtn = Utils.findRequiredViewAsType(source, R.id.text_save_button, "field 'mSaveBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target marks bindings already released, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.mNumText = null;
    target.mSaveBtn = null;

    this.target = null;
  }
}
