/*
 * Connects a FundLuckDrawDialogFragment to its layout. The constructor looks up the back image,
 * the message text and the draw button by id in the source view and assigns them to the fragment's
 * fields. unbind sets them to null again.
 */
package com.sj4399.gamehelper.wzry.app.ui.fund.skinfund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;

public class FundLuckDrawDialogFragment_ViewBinding<T extends FundLuckDrawDialogFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FundLuckDrawDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is a required one, so a layout that lacks one of these ids fails during binding
    // instead of leaving a null field.
    target.backImage = Utils.findRequiredViewAsType(source, R.id.skin_luck_draw_back_image, "field 'backImage'", ImageView.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.skin_luck_draw_content_text, "field 'contentText'", TextView.class);
    target.luckDrawText = Utils.findRequiredViewAsType(source, R.id.skin_luck_draw_submit_text, "field 'luckDrawText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImage = null;
    target.contentText = null;
    target.luckDrawText = null;

    this.target = null;
  }
}
