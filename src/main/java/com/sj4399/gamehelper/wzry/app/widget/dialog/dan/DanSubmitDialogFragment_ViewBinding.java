/*
 * ButterKnife binding for DanSubmitDialogFragment: the constructor finds the title, content and
 * sure button views in the inflated view and assigns them to the fragment. unbind nulls those
 * fields along with its own target reference.
 */
package com.sj4399.gamehelper.wzry.app.widget.dialog.dan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;

public class DanSubmitDialogFragment_ViewBinding<T extends DanSubmitDialogFragment> implements Unbinder {
    protected T target;

    @UiThread
    public DanSubmitDialogFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.contentText = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'contentText'", TextView.class);
        // The button is looked up as a Button and the two texts as TextViews; a wrong type fails
        // right here.
        target.sureButton = Utils.findRequiredViewAsType(source, R.id.sure_button, "field 'sureButton'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target marks the binding as already used, so a second unbind throws instead of
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleText = null;
        target.contentText = null;
        target.sureButton = null;

        this.target = null;
    }
}
