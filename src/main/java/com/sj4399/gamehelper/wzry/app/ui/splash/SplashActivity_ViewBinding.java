/*
 * Binds the splash skin ImageView from the inflated layout into SplashActivity.imageSplashSkin and
 * releases it on unbind. The lookup fails if the view is missing, and a second unbind throws
 * because target is already null.
 */
package com.sj4399.gamehelper.wzry.app.ui.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SplashActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.imageSplashSkin = Utils.findRequiredViewAsType(source, R.id.image_splash_skin, "field 'imageSplashSkin'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageSplashSkin = null;

    this.target = null;
  }
}
