/*
 * Binds the three text views of a FeedBackDetailActivity from a source view on the UI thread, and
 * clears them again on unbind. Each lookup is required: Utils.findRequiredViewAsType fails with
 * the quoted field name when the id is missing or the view has another type.
 */
package com.sj4399.gamehelper.wzry.app.ui.message.systemmessage.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;

public class FeedBackDetailActivity_ViewBinding<T extends FeedBackDetailActivity> implements Unbinder {
  protected T target;

  @UiThread public FeedBackDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.textDetailContent =
      Utils.findRequiredViewAsType(source, R.id.text_detail_content, "field 'textDetailContent'",
        TextView.class);
    target.textDetailReplyContent = Utils.findRequiredViewAsType(source,
      R.id.text_detail_reply_content, "field 'textDetailReplyContent'", TextView.class);
    target.textReplyDate =
      Utils.findRequiredViewAsType(source, R.id.text_detail_reply_date, "field 'textReplyDate'",
        TextView.class);
  }

  @Override @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textDetailContent = null;
    target.textDetailReplyContent = null;
    target.textReplyDate = null;

    this.target = null;
  }
}
