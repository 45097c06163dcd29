/*
 * Binds the four bottom-tab layouts of MainActivity by id, stores them in the activity's fields,
 * and routes each click to the matching tab method through a DebouncingOnClickListener. The views
 * are also kept in this class so that unbind can remove their listeners. unbind clears the
 * activity's fields and this binding's own references, and it can run only once.
 */
package com.sj4399.gamehelper.wzry.app.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach this view's click listener.
   */
  private View indexTabView;

  private View videoTabView;

  private View dynamicTabView;

  private View mineTabView;

  /**
   * findRequiredView and castView throw if an id is missing from the layout or its view is not a
   * LinearLayout; the string names the field and method for that error message.
   */
  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.llayout_main_bottombar_index, "field 'mIndexTabLayout' and method 'onIndexTabClick'");
    target.mIndexTabLayout = Utils.castView(view, R.id.llayout_main_bottombar_index, "field 'mIndexTabLayout'", LinearLayout.class);
    indexTabView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap switches tabs
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIndexTabClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_main_bottombar_video, "field 'mVideoTabLayout' and method 'onVideoTabClick'");
    target.mVideoTabLayout = Utils.castView(view, R.id.llayout_main_bottombar_video, "field 'mVideoTabLayout'", LinearLayout.class);
    videoTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoTabClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_main_bottombar_dynamic, "field 'mDynamicTabLayout' and method 'onDynamicTabClick'");
    target.mDynamicTabLayout = Utils.castView(view, R.id.llayout_main_bottombar_dynamic, "field 'mDynamicTabLayout'", LinearLayout.class);
    dynamicTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDynamicTabClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_main_bottombar_mine, "field 'mMineTabLayout' and method 'onMineTabClick'");
    target.mMineTabLayout = Utils.castView(view, R.id.llayout_main_bottombar_mine, "field 'mMineTabLayout'", LinearLayout.class);
    mineTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMineTabClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields and the listeners below drops the references between the binding, the
    // views and the activity.
    target.mIndexTabLayout = null;
    target.mVideoTabLayout = null;
    target.mDynamicTabLayout = null;
    target.mMineTabLayout = null;

    indexTabView.setOnClickListener(null);
    indexTabView = null;
    videoTabView.setOnClickListener(null);
    videoTabView = null;
    dynamicTabView.setOnClickListener(null);
    dynamicTabView = null;
    mineTabView.setOnClickListener(null);
    mineTabView = null;

    this.target = null;
  }
}
