/*
 * Binds the fragment's views by id and undoes the binding later. The constructor looks up three
 * required views and the floating button, stores them in the target's fields, and routes button
 * clicks to target.onClick(); unbind() reverses all of it. The constructor needs the inflated
 * layout as source. unbind() may run only once, because it clears target and a second call throws
 * IllegalStateException.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;

public class HomeDynamicFragment_ViewBinding<T extends HomeDynamicFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind() can still detach the click listener after the target's field has been set to
   * null.
   */
  private View viewGoTop;

  @UiThread
  public HomeDynamicFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.redCircleImageView = Utils.findRequiredViewAsType(source, R.id.image_dynamic_circle_remind, "field 'redCircleImageView'", ImageView.class);
    target.searchImage = Utils.findRequiredViewAsType(source, R.id.toolbar_search, "field 'searchImage'", ImageView.class);
    target.dynamicTitleTextView = Utils.findRequiredViewAsType(source, R.id.text_dynamic_detail_top_title, "field 'dynamicTitleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fab_mvp_gotop, "field 'mGoTopBtn' and method 'onClick'");
    target.mGoTopBtn = Utils.castView(view, R.id.fab_mvp_gotop, "field 'mGoTopBtn'", FloatingActionButton.class);
    viewGoTop = view;
    // ButterKnife's debouncing listener ignores a click that follows too closely on another, so a
    // fast double tap calls onClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.redCircleImageView = null;
    target.searchImage = null;
    target.dynamicTitleTextView = null;
    target.mGoTopBtn = null;

    viewGoTop.setOnClickListener(null);
    viewGoTop = null;

    this.target = null;
  }
}
