/*
 * Binds NewsDetailActivity's content frame and title text from a source view, failing if either
 * required id is missing or has the wrong type. unbind clears both fields and drops the target, so
 * any later unbind throws IllegalStateException.
 */
package com.sj4399.gamehelper.wzry.app.ui.news.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;

public class NewsDetailActivity_ViewBinding<T extends NewsDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewsDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTargetLayout = Utils.findRequiredViewAsType(source, R.id.flayout_news_detail_content, "field 'mTargetLayout'", FrameLayout.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.text_news_detail_top_title, "field 'mTitleTextView'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind arrives here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTargetLayout = null;
    target.mTitleTextView = null;

    this.target = null;
  }
}
