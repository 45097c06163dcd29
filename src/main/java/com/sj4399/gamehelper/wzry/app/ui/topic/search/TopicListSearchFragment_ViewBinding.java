/*
 * Connects the search fragment's tips text, create-topic text and create-topic row to the inflated
 * layout, and clears them on unbind. Between bind and unbind these fields are non-null, which is
 * what the null check in setCreateTopicText depends on.
 */
package com.sj4399.gamehelper.wzry.app.ui.topic.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;

public class TopicListSearchFragment_ViewBinding<T extends TopicListSearchFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TopicListSearchFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.topic_search_tips_tv, "field 'mTipsTv'", TextView.class);
    // Each lookup throws if the id is missing or has another view type, so the search layout must
    // contain all three views.
    target.mCreateTopicTipsTv = Utils.findRequiredViewAsType(source, R.id.topic_search_create_tv, "field 'mCreateTopicTipsTv'", TextView.class);
    target.mCreateTopicItem = Utils.findRequiredViewAsType(source, R.id.topic_search_create_rl, "field 'mCreateTopicItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws rather than clearing fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTipsTv = null;
    target.mCreateTopicTipsTv = null;
    target.mCreateTopicItem = null;

    this.target = null;
  }
}
