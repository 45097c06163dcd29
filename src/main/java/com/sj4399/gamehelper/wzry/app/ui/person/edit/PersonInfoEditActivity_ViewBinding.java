/*
 * Connects PersonInfoEditActivity's edit field to the inflated layout and clears it again. The
 * lookup is required and typed as ClearEditText, so subclasses of that activity can rely on the
 * field being set after binding. unbind works only once: a second call throws
 * IllegalStateException.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.android.sword.widget.ClearEditText;
import com.sj4399.gamehelper.wzry.R;

public class PersonInfoEditActivity_ViewBinding<T extends PersonInfoEditActivity> implements Unbinder {

    protected T target;

    @UiThread
    public PersonInfoEditActivity_ViewBinding(T target, View view) {
        this.target = target;
        target.mClearEditText = Utils.findRequiredViewAsType(view, R.id.edit_personinfo_text, "field 'mClearEditText'", ClearEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mClearEditText = null;

        this.target = null;
    }
}
