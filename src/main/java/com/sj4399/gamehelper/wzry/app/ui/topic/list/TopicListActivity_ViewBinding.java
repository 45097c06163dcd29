/*
 * Binds and clears the four @BindView fields of TopicListActivity. The constructor looks up each
 * required view by id in source and checks its type where one is declared, and unbind nulls the
 * fields and the target.
 */
package com.sj4399.gamehelper.wzry.app.ui.topic.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.DrawableCenterTextView;
import com.sj4399.gamehelper.wzry.app.widget.DrawableClickEditText;

public class TopicListActivity_ViewBinding<T extends TopicListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TopicListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The findRequired lookups throw if the view is missing or of the wrong type, and the string
    // names the field in that error.
    target.topicListBackBtn = Utils.findRequiredViewAsType(source, R.id.topic_list_back_btn, "field 'topicListBackBtn'", ImageView.class);
    target.topicListCreateTv = Utils.findRequiredViewAsType(source, R.id.topic_list_create_tv, "field 'topicListCreateTv'", DrawableCenterTextView.class);
    // The divider is held as a plain View, so no type check is made for it.
    target.topicListCreateDivider = Utils.findRequiredView(source, R.id.topic_list_create_tv_divider, "field 'topicListCreateDivider'");
    target.topicListSearchEdtv = Utils.findRequiredViewAsType(source, R.id.topic_list_search_edtv, "field 'topicListSearchEdtv'", DrawableClickEditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so unbind may only run once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topicListBackBtn = null;
    target.topicListCreateTv = null;
    target.topicListCreateDivider = null;
    target.topicListSearchEdtv = null;

    this.target = null;
  }
}
