/*
 * Connects the ban-time layout to TeamMemberBanTimeActivity. The constructor looks up five
 * required views by id, casts each one into the matching activity field and gives it a click
 * listener that forwards to onViewClicked. It also keeps its own reference to each view, so unbind
 * can later remove the listeners, clear the activity fields and drop the target. The class only
 * works once per binding: a second unbind throws.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teammemberban;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;

public class TeamMemberBanTimeActivity_ViewBinding<T extends TeamMemberBanTimeActivity> implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * These five fields each hold one bound view. unbind uses them to remove listeners even after
   * the activity's fields are cleared.
   */
  private View view2131755931;

  private View view2131755932;

  private View view2131755933;

  private View view2131755934;

  private View view2131755935;

  @UiThread
  public TeamMemberBanTimeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ban_time_one_checked_text_view, "field 'mOneCheckedTextView' and method 'onViewClicked'");
    target.mOneCheckedTextView = Utils.castView(view, R.id.ban_time_one_checked_text_view, "field 'mOneCheckedTextView'", CheckedTextView.class);
    view2131755931 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so one tap gives
    // one onViewClicked call. The same pattern repeats for each of the five views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ban_time_two_checked_text_view, "field 'mTwoCheckedTextView' and method 'onViewClicked'");
    target.mTwoCheckedTextView = Utils.castView(view, R.id.ban_time_two_checked_text_view, "field 'mTwoCheckedTextView'", CheckedTextView.class);
    view2131755932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ban_time_three_checked_text_view, "field 'mThreeCheckedTextView' and method 'onViewClicked'");
    target.mThreeCheckedTextView = Utils.castView(view, R.id.ban_time_three_checked_text_view, "field 'mThreeCheckedTextView'", CheckedTextView.class);
    view2131755933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ban_time_four_checked_text_view, "field 'mFourCheckedTextView' and method 'onViewClicked'");
    target.mFourCheckedTextView = Utils.castView(view, R.id.ban_time_four_checked_text_view, "field 'mFourCheckedTextView'", CheckedTextView.class);
    view2131755934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ban_time_ok_btn_text_view, "field 'mOkBtnTextView' and method 'onViewClicked'");
    target.mOkBtnTextView = Utils.castView(view, R.id.ban_time_ok_btn_text_view, "field 'mOkBtnTextView'", TextView.class);
    view2131755935 = view;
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

    target.mOneCheckedTextView = null;
    target.mTwoCheckedTextView = null;
    target.mThreeCheckedTextView = null;
    target.mFourCheckedTextView = null;
    target.mOkBtnTextView = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // keep the activity reachable.
    view2131755931.setOnClickListener(null);
    view2131755931 = null;
    view2131755932.setOnClickListener(null);
    view2131755932 = null;
    view2131755933.setOnClickListener(null);
    view2131755933 = null;
    view2131755934.setOnClickListener(null);
    view2131755934 = null;
    view2131755935.setOnClickListener(null);
    view2131755935 = null;

    this.target = null;
  }
}
