/*
 * Attaches a debouncing click listener to each of the four clickable views of
 * PrivacyAgreementDialogFragment, which are the accept and decline buttons and the two document
 * links, and forwards every click to onViewClicked. Each lookup requires the view to exist in the
 * inflated layout. References to the four views are kept so unbind can remove their listeners.
 * unbind also clears the target, which makes a second unbind throw.
 */
package com.sj4399.gamehelper.wzry.app.widget.dialog.permission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;

public class PrivacyAgreementDialogFragment_ViewBinding<T extends PrivacyAgreementDialogFragment> implements Unbinder {
  protected T target;

  private View agreedBtnView;

  private View noBtnView;

  private View userTvView;

  private View privacyTvView;

  @UiThread
  public PrivacyAgreementDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the method in the error Butter Knife reports when this id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.agreenment_dialog_agreed_btn, "method 'onViewClicked'");
    agreedBtnView = view;
    // Debouncing discards a click that arrives while another is being handled, so a double tap on
    // accept does not dismiss and notify twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreenment_dialog_no_btn, "method 'onViewClicked'");
    noBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_dialog_user_tv, "method 'onViewClicked'");
    userTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_dialog_privacy_tv, "method 'onViewClicked'");
    privacyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Detaching each listener keeps a view that outlives the binding from calling onViewClicked on
    // the fragment.
    agreedBtnView.setOnClickListener(null);
    agreedBtnView = null;
    noBtnView.setOnClickListener(null);
    noBtnView = null;
    userTvView.setOnClickListener(null);
    userTvView = null;
    privacyTvView.setOnClickListener(null);
    privacyTvView = null;

    this.target = null;
  }
}
