/*
 * Connects SearchStrategyFragment's three annotated view fields to views in the inflated layout,
 * and clears them again on unbind. The constructor is marked to run on the UI thread.
 * findRequiredViewAsType throws an exception naming the field if an ID is absent from source or
 * the view has the wrong type.
 */
package com.sj4399.gamehelper.wzry.app.ui.search.strategysearch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchStrategyFragment_ViewBinding<T extends SearchStrategyFragment> implements Unbinder {
    protected T target;

    @UiThread
    public SearchStrategyFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.textRearchTrySearchingTitle = Utils.findRequiredViewAsType(source, R.id.textview_rearch_try_searching_title, "field 'textRearchTrySearchingTitle'", TextView.class);
        target.TagFlowLayoutSearchTrySearching = Utils.findRequiredViewAsType(source, R.id.tagflowlayout_search_try_searching, "field 'TagFlowLayoutSearchTrySearching'", TagFlowLayout.class);
        target.llayoutSearchNoResult = Utils.findRequiredViewAsType(source, R.id.llayout_search_no_result, "field 'llayoutSearchNoResult'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.textRearchTrySearchingTitle = null;
        target.TagFlowLayoutSearchTrySearching = null;
        target.llayoutSearchNoResult = null;

        // Dropping target releases the fragment and marks these bindings as used up.
        this.target = null;
    }
}
