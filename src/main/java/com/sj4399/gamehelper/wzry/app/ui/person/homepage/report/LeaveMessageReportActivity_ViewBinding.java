/*
 * Connects LeaveMessageReportActivity to its inflated layout. The constructor looks up each
 * required view by id, casts it to the field's type and stores it on the target. For the back
 * button, the submit button and the four reason rows it also installs a DebouncingOnClickListener
 * that forwards to target.onViewClicked. Those six clickable views are kept in private fields so
 * that unbind can detach their listeners later. unbind clears every view field on the target,
 * removes the six listeners and drops the target, so a second unbind call fails with
 * IllegalStateException.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.homepage.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a4399.library_emoji.widget.EmojiTextView;
import com.sj4399.gamehelper.wzry.R;

public class LeaveMessageReportActivity_ViewBinding<T extends LeaveMessageReportActivity> implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the back button. The other five view
   * fields below serve the same purpose for their views.
   */
  private View backBtnView;

  private View submitBtnView;

  private View item0View;

  private View item1View;

  private View item2View;

  private View item3View;

  @UiThread
  public LeaveMessageReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the id is absent from source, findRequiredView fails with an exception whose message uses
    // this description, instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.leave_message_back_btn, "field 'leaveMessageBackBtn' and method 'onViewClicked'");
    target.leaveMessageBackBtn = Utils.castView(view, R.id.leave_message_back_btn, "field 'leaveMessageBackBtn'", ImageView.class);
    backBtnView = view;
    // The debouncing listener ignores a click that arrives too soon after the previous one, so a
    // quick double tap does not run onViewClicked twice, for example submitting the report twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.leave_message_report_submit_btn, "field 'leaveMessageReportSubmitBtn' and method 'onViewClicked'");
    target.leaveMessageReportSubmitBtn = Utils.castView(view, R.id.leave_message_report_submit_btn, "field 'leaveMessageReportSubmitBtn'", TextView.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The name, content, edit text and counter views get no listener. findRequiredViewAsType finds
    // and casts each of them in one step, and nothing is kept for unbind.
    target.leaveMessageReportNameTv = Utils.findRequiredViewAsType(source, R.id.leave_message_report_name_tv, "field 'leaveMessageReportNameTv'", TextView.class);
    target.leaveMessageReportContentTv = Utils.findRequiredViewAsType(source, R.id.leave_message_report_content_tv, "field 'leaveMessageReportContentTv'", EmojiTextView.class);
    view = Utils.findRequiredView(source, R.id.leave_message_report_item_0, "field 'leaveMessageReportItem0' and method 'onViewClicked'");
    target.leaveMessageReportItem0 = Utils.castView(view, R.id.leave_message_report_item_0, "field 'leaveMessageReportItem0'", CheckedTextView.class);
    item0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.leave_message_report_item_1, "field 'leaveMessageReportItem1' and method 'onViewClicked'");
    target.leaveMessageReportItem1 = Utils.castView(view, R.id.leave_message_report_item_1, "field 'leaveMessageReportItem1'", CheckedTextView.class);
    item1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.leave_message_report_item_2, "field 'leaveMessageReportItem2' and method 'onViewClicked'");
    target.leaveMessageReportItem2 = Utils.castView(view, R.id.leave_message_report_item_2, "field 'leaveMessageReportItem2'", CheckedTextView.class);
    item2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.leave_message_report_item_3, "field 'leaveMessageReportItem3' and method 'onViewClicked'");
    target.leaveMessageReportItem3 = Utils.castView(view, R.id.leave_message_report_item_3, "field 'leaveMessageReportItem3'", CheckedTextView.class);
    item3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.leaveMessageReportEditText = Utils.findRequiredViewAsType(source, R.id.leave_message_report_edit_text, "field 'leaveMessageReportEditText'", EditText.class);
    target.leaveMessageReportInputLimitNumber = Utils.findRequiredViewAsType(source, R.id.leave_message_report_input_limit_number, "field 'leaveMessageReportInputLimitNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leaveMessageBackBtn = null;
    target.leaveMessageReportSubmitBtn = null;
    target.leaveMessageReportNameTv = null;
    target.leaveMessageReportContentTv = null;
    target.leaveMessageReportItem0 = null;
    target.leaveMessageReportItem1 = null;
    target.leaveMessageReportItem2 = null;
    target.leaveMessageReportItem3 = null;
    target.leaveMessageReportEditText = null;
    target.leaveMessageReportInputLimitNumber = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // forwarding listeners, which point back to the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    item0View.setOnClickListener(null);
    item0View = null;
    item1View.setOnClickListener(null);
    item1View = null;
    item2View.setOnClickListener(null);
    item2View = null;
    item3View.setOnClickListener(null);
    item3View = null;

    this.target = null;
  }
}
