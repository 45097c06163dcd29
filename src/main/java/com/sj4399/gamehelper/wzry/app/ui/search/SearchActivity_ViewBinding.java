/*
 * Connects each of SearchActivity's thirteen @BindView fields to a view in a source view tree, and
 * clears them again. The constructor looks up each id under source and assigns the cast view to
 * the matching field of target. unbind sets those same fields to null and then drops the target
 * reference.
 */
package com.sj4399.gamehelper.wzry.app.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.android.sword.widget.tablayout.SlidingTabLayout;
import com.sj4399.gamehelper.wzry.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    protected T target;

    @UiThread
    public SearchActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is not found under source or the view is not of
        // the given class; the quoted field text names the field in that error.
        target.textRearchTrySearchingTitle = Utils.findRequiredViewAsType(source, R.id.textview_rearch_try_searching_title, "field 'textRearchTrySearchingTitle'", TextView.class);
        target.TagFlowLayoutSearchTrySearching = Utils.findRequiredViewAsType(source, R.id.tagflowlayout_search_try_searching, "field 'TagFlowLayoutSearchTrySearching'", TagFlowLayout.class);
        target.imageSearchBack = Utils.findRequiredViewAsType(source, R.id.image_search_back, "field 'imageSearchBack'", ImageView.class);
        target.imageSearchSearching = Utils.findRequiredViewAsType(source, R.id.image_search_searching, "field 'imageSearchSearching'", ImageView.class);
        target.editSearchInput = Utils.findRequiredViewAsType(source, R.id.edit_search_input, "field 'editSearchInput'", EditText.class);
        target.tabSearchCommon = Utils.findRequiredViewAsType(source, R.id.tabs_search_common, "field 'tabSearchCommon'", SlidingTabLayout.class);
        target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.fviewpager_search_content, "field 'mContentViewPager'", FixedViewPager.class);
        target.imageSearchDelete = Utils.findRequiredViewAsType(source, R.id.image_search_delete, "field 'imageSearchDelete'", ImageView.class);
        target.textRearchDivider = Utils.findRequiredViewAsType(source, R.id.textview_rearch_divider, "field 'textRearchDivider'", TextView.class);
        target.rLayoutSearchHistory = Utils.findRequiredViewAsType(source, R.id.rlayout_search_history, "field 'rLayoutSearchHistory'", RelativeLayout.class);
        target.imageSearchHistoryDelete = Utils.findRequiredViewAsType(source, R.id.image_search_history_delete, "field 'imageSearchHistoryDelete'", ImageView.class);
        target.tflSearchHistorySearching = Utils.findRequiredViewAsType(source, R.id.tfl_search_history_searching, "field 'tflSearchHistorySearching'", TagFlowLayout.class);
        target.lLayoutSearchRoot = Utils.findRequiredViewAsType(source, R.id.llayout_search_root, "field 'lLayoutSearchRoot'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.textRearchTrySearchingTitle = null;
        target.TagFlowLayoutSearchTrySearching = null;
        target.imageSearchBack = null;
        target.imageSearchSearching = null;
        target.editSearchInput = null;
        target.tabSearchCommon = null;
        target.mContentViewPager = null;
        target.imageSearchDelete = null;
        target.textRearchDivider = null;
        target.rLayoutSearchHistory = null;
        target.imageSearchHistoryDelete = null;
        target.tflSearchHistorySearching = null;
        target.lLayoutSearchRoot = null;

        // Cleared last, after the fields, so the check above catches any repeated call.
        this.target = null;
    }
}
