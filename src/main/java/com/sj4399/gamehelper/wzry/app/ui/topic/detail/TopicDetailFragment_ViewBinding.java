/*
 * Binds the floating action button field of TopicDetailFragment to the view with its id under the
 * given root, and clears the field on unbind. A missing or wrongly typed view fails in the
 * constructor, and a second unbind throws IllegalStateException.
 */
package com.sj4399.gamehelper.wzry.app.ui.topic.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;

public class TopicDetailFragment_ViewBinding<T extends TopicDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TopicDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.fabMvpPublicTopic = Utils.findRequiredViewAsType(source, R.id.fab_mvp_public_topic, "field 'fabMvpPublicTopic'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fabMvpPublicTopic = null;

    this.target = null;
  }
}
