/*
 * Assigns SearchVideoFragment's three annotated view fields from the inflated layout and sets them
 * back to null on unbind. The constructor is marked for the UI thread. findRequiredViewAsType
 * throws an exception naming the field when an ID is missing from source or the view has the wrong
 * type.
 */
package com.sj4399.gamehelper.wzry.app.ui.search.videosearch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchVideoFragment_ViewBinding<T extends SearchVideoFragment> implements Unbinder {
    protected T target;

    @UiThread
    public SearchVideoFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.textRearchTrySearchingTitle = Utils.findRequiredViewAsType(source, R.id.textview_rearch_try_searching_title, "field 'textRearchTrySearchingTitle'", TextView.class);
        target.TagFlowLayoutSearchTrySearching = Utils.findRequiredViewAsType(source, R.id.tagflowlayout_search_try_searching, "field 'TagFlowLayoutSearchTrySearching'", TagFlowLayout.class);
        target.llayoutSearchNoResult = Utils.findRequiredViewAsType(source, R.id.llayout_search_no_result, "field 'llayoutSearchNoResult'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, since target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.textRearchTrySearchingTitle = null;
        target.TagFlowLayoutSearchTrySearching = null;
        target.llayoutSearchNoResult = null;

        // Clearing target releases the fragment and marks these bindings as spent.
        this.target = null;
    }
}
