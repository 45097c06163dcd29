/*
 * Binds RecommendFriendsFragment's batchButton and relativeLayout to their views by id and clears
 * them on unbind.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.search.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;

public class RecommendFriendsFragment_ViewBinding<T extends RecommendFriendsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendFriendsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.batchButton = Utils.findRequiredViewAsType(source, R.id.batch_button, "field 'batchButton'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rlayout_root, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.batchButton = null;
    target.relativeLayout = null;

    this.target = null;
  }
}
