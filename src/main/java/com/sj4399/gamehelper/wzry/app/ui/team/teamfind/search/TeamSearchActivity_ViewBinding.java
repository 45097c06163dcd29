/*
 * Butter Knife binding for TeamSearchActivity: the constructor looks up the four views by id in
 * the given root and stores them on the activity, and unbind sets those fields back to null.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;

public class TeamSearchActivity_ViewBinding<T extends TeamSearchActivity> implements Unbinder {
    protected T target;

    @UiThread
    public TeamSearchActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in its message.
        target.imageSearchBack = Utils.findRequiredViewAsType(source, R.id.image_search_back, "field 'imageSearchBack'", ImageView.class);
        target.editSearchInput = Utils.findRequiredViewAsType(source, R.id.edit_search_input, "field 'editSearchInput'", EditText.class);
        target.imageSearchDelete = Utils.findRequiredViewAsType(source, R.id.image_search_delete, "field 'imageSearchDelete'", ImageView.class);
        target.imageSearchSearching = Utils.findRequiredViewAsType(source, R.id.image_search_searching, "field 'imageSearchSearching'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call finds target already null and throws, since the first call clears
        // it at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imageSearchBack = null;
        target.editSearchInput = null;
        target.imageSearchDelete = null;
        target.imageSearchSearching = null;

        this.target = null;
    }
}
