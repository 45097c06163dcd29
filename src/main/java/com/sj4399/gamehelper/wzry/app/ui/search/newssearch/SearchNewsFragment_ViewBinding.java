/*
 * Binds the fragment's three view fields by id from a source view, and clears them in unbind. Each
 * lookup uses findRequiredViewAsType, which fails with the quoted field name in its message when
 * the id is missing or the view has another type. unbind can succeed only once per binding.
 */
package com.sj4399.gamehelper.wzry.app.ui.search.newssearch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchNewsFragment_ViewBinding<T extends SearchNewsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SearchNewsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.textRearchTrySearchingTitle = Utils.findRequiredViewAsType(source, R.id.textview_rearch_try_searching_title, "field 'textRearchTrySearchingTitle'", TextView.class);
    target.TagFlowLayoutSearchTrySearching = Utils.findRequiredViewAsType(source, R.id.tagflowlayout_search_try_searching, "field 'TagFlowLayoutSearchTrySearching'", TagFlowLayout.class);
    target.llayoutSearchNoResult = Utils.findRequiredViewAsType(source, R.id.llayout_search_no_result, "field 'llayoutSearchNoResult'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so any later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textRearchTrySearchingTitle = null;
    target.TagFlowLayoutSearchTrySearching = null;
    target.llayoutSearchNoResult = null;

    this.target = null;
  }
}
