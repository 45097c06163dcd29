/*
 * Connects ModifySexActivity's two check images and two selectable rows to the inflated layout and
 * clears them again. Each field is looked up as a required view of its declared type, so a missing
 * id or a view of another type fails at bind time. unbind nulls all four fields, then its own
 * target, and a second call throws IllegalStateException.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;

public class ModifySexActivity_ViewBinding<T extends ModifySexActivity> implements Unbinder {

    protected T target;

    @UiThread
    public ModifySexActivity_ViewBinding(T target, View view) {
        this.target = target;
        // The quoted text names the field in the error message if this lookup fails.
        target.modifySexManImage = Utils.findRequiredViewAsType(view, R.id.image_modify_sex_man, "field 'modifySexManImage'", ImageView.class);
        target.modifySexManRlayout = Utils.findRequiredViewAsType(view, R.id.rlayout_modify_sex_man, "field 'modifySexManRlayout'", RelativeLayout.class);
        target.modifySexWomanImage = Utils.findRequiredViewAsType(view, R.id.image_modify_sex_woman, "field 'modifySexWomanImage'", ImageView.class);
        target.modifySexWomanRlayout = Utils.findRequiredViewAsType(view, R.id.rlayout_modify_sex_woman, "field 'modifySexWomanRlayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.modifySexManImage = null;
        target.modifySexManRlayout = null;
        target.modifySexWomanImage = null;
        target.modifySexWomanRlayout = null;

        // Clearing target last makes any later unbind fail the check above.
        this.target = null;
    }
}
