/*
 * Connects HeroListActivity's annotated fields and back-button handler to views found by id in the
 * layout, and undoes all of it on unbind. A missing view, or one of the wrong type, makes the
 * lookup throw; the quoted field or method description appears in the message.
 */
package com.sj4399.gamehelper.wzry.app.ui.hero.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;

public class HeroListActivity_ViewBinding<T extends HeroListActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public HeroListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mMenuTargetView = Utils.findRequiredViewAsType(source, R.id.rlayout_herolist_topbar, "field 'mMenuTargetView'", RelativeLayout.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.text_herolist_top_title, "field 'mTitleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_herolist_top_back, "method 'onBackButtonClick'");
    backView = view;
    // A debouncing listener filters rapid repeated taps before it calls onBackButtonClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mMenuTargetView = null;
    target.mTitleTextView = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
