/*
 * Fills DynamicSearchActivity's seven bound view fields: the constructor finds each id in the
 * source view, checks that it exists and has the expected type, and assigns it to the target.
 * unbind sets all of them and the stored target back to null. findRequiredViewAsType fails on a
 * missing view, so the layout must contain every id listed here.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;

public class DynamicSearchActivity_ViewBinding<T extends DynamicSearchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DynamicSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.imageSearchBack = Utils.findRequiredViewAsType(source, R.id.image_search_back, "field 'imageSearchBack'", ImageView.class);
    target.editSearchInput = Utils.findRequiredViewAsType(source, R.id.edit_search_input, "field 'editSearchInput'", EditText.class);
    target.imageSearchDelete = Utils.findRequiredViewAsType(source, R.id.image_search_delete, "field 'imageSearchDelete'", ImageView.class);
    target.imageSearchSearching = Utils.findRequiredViewAsType(source, R.id.image_search_searching, "field 'imageSearchSearching'", ImageView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.flayout_content, "field 'frameLayout'", FrameLayout.class);
    target.llayoutRoot = Utils.findRequiredViewAsType(source, R.id.llayout_root, "field 'llayoutRoot'", LinearLayout.class);
    target.historyContent = Utils.findRequiredViewAsType(source, R.id.history_flayout_content, "field 'historyContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so a binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.imageSearchBack = null;
    target.editSearchInput = null;
    target.imageSearchDelete = null;
    target.imageSearchSearching = null;
    target.frameLayout = null;
    target.llayoutRoot = null;
    target.historyContent = null;

    // Dropping the reference marks the binding as cleared and stops it from holding the activity.
    this.target = null;
  }
}
