/*
 * Binds and unbinds the fragment's RecyclerView field: the constructor finds the required view
 * with id common_recylcer_view in the source view and assigns it, and unbind clears that field and
 * the stored target.
 */
package com.sj4399.gamehelper.wzry.app.ui.hero.detail.equipment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;

public class HeroDetailEquipmentFragment_ViewBinding<T extends HeroDetailEquipmentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HeroDetailEquipmentFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_recylcer_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
