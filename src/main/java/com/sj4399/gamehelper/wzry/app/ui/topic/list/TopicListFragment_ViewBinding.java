/*
 * Connects the fragment's create tips image and hot tips text to views in the inflated layout,
 * then clears them again on unbind. The fragment's fields hold valid views only between these two
 * calls.
 */
package com.sj4399.gamehelper.wzry.app.ui.topic.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;

public class TopicListFragment_ViewBinding<T extends TopicListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TopicListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has another view type, so the layout must contain
    // both views.
    target.mCreateTipsImg = Utils.findRequiredViewAsType(source, R.id.topic_list_create_tips_img, "field 'mCreateTipsImg'", ImageView.class);
    target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.topic_list_hot_tips, "field 'mTipsTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCreateTipsImg = null;
    target.mTipsTv = null;

    this.target = null;
  }
}
