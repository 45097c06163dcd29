/*
 * Base for dialog fragments that inflate their own layout, bind it with ButterKnife, drop the
 * title bar, and set the window width to a share of the screen width in onStart. Subscriptions
 * registered through unsubscribeOnDestroyView live until onDestroyView, and show commits with
 * state loss allowed.
 */
package com.sj4399.gamehelper.wzry.app.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseDialogFragment extends DialogFragment {

  private final CompositeSubscription viewSubscriptions = new CompositeSubscription();

  /** Keeps a subscription made for the current view; it ends when that view is destroyed. */
  protected void unsubscribeOnDestroyView(Subscription subscription) {
    viewSubscriptions.add(subscription);
  }

  @Override public void onDestroyView() {
    // clear rather than unsubscribe, so the composite stays usable for the next view's
    // subscriptions.
    viewSubscriptions.clear();
    super.onDestroyView();
  }

  @Override public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    if (dialog != null) {
      DisplayMetrics metrics = new DisplayMetrics();
      getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
      // Width is a fraction of the display width, so 1080 px at 0.8 gives 864 px; height wraps the
      // content.
      dialog.getWindow().setLayout((int) (metrics.widthPixels * getWidthPercent()),
          WindowManager.LayoutParams.WRAP_CONTENT);
    }
  }

  protected float getWidthPercent() {
    return 0.8f;
  }

  @SuppressWarnings("deprecation") @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {

    // Requested here because Android accepts window features only before the dialog's content is
    // set.
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

    View contentView;
    // A layout id of 0 falls back to the view from the superclass.
    if (getLayoutContentView() != 0) {
      contentView = inflater.inflate(getLayoutContentView(), container, false);
    } else {
      contentView = super.onCreateView(inflater, container, savedInstanceState);
    }

    ButterKnife.bind(this, contentView);

    return contentView;
  }

  @Override public void show(FragmentManager manager, String tag) {
    // Unlike the default show, this does not throw if the host has already saved its state.
    manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
  }

  protected abstract int getLayoutContentView();
}
