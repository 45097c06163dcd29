/*
 * Binds the fragment's grid RecyclerView field on construction, throwing if the id is absent from
 * the layout, and clears that field on unbind. A second unbind throws because target has already
 * been set to null.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;

public class PictureBoardFragment_ViewBinding<T extends PictureBoardFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PictureBoardFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mPictureBoardRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_picture_board, "field 'mPictureBoardRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPictureBoardRecycler = null;

    this.target = null;
  }
}
