/*
 * Connects the four view fields of TopicDetailActivity to views found by id under the given root,
 * and clears those fields again on unbind. Every lookup is required: a missing id or a wrong view
 * type fails inside the constructor.
 */
package com.sj4399.gamehelper.wzry.app.ui.topic.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;

public class TopicDetailActivity_ViewBinding<T extends TopicDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TopicDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.topicBackBtn = Utils.findRequiredViewAsType(source, R.id.topic_back_btn, "field 'topicBackBtn'", ImageView.class);
    target.topicShareBtn = Utils.findRequiredViewAsType(source, R.id.topic_last_prize_btn, "field 'topicShareBtn'", TextView.class);
    target.mStatusbarBackImg = Utils.findRequiredViewAsType(source, R.id.topic_status_bar_back_img, "field 'mStatusbarBackImg'", ImageView.class);
    target.topicToolbar = Utils.findRequiredViewAsType(source, R.id.topic_toolbar, "field 'topicToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, after target has been cleared, throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topicBackBtn = null;
    target.topicShareBtn = null;
    target.mStatusbarBackImg = null;

    target.topicToolbar = null;
    // Clearing target marks this binding as released, which the check above relies on.
    this.target = null;
  }
}
