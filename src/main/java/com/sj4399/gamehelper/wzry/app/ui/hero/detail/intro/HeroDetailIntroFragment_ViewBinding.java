/*
 * Binds and releases the four views of HeroDetailIntroFragment by resource id. The constructor
 * looks up each view under the given source view, casts it to its field's type and assigns it to
 * the fragment. unbind sets the same fields back to null and drops the target. After that, setData
 * finds the base grid null and only stores its entity.
 */
package com.sj4399.gamehelper.wzry.app.ui.hero.detail.intro;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.android.sword.widget.GridLayout;
import com.sj4399.gamehelper.wzry.R;

public class HeroDetailIntroFragment_ViewBinding<T extends HeroDetailIntroFragment> implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings are already released.
     */
    protected T target;

    @UiThread
    public HeroDetailIntroFragment_ViewBinding(T target, View source) {
        this.target = target;

        // The lookup fails at once if the id is missing from the layout or has another view type,
        // and the quoted field name is used in that error.
        target.mBaseAttrLayout = Utils.findRequiredViewAsType(source, R.id.grid_herodetail_intro_attrs_base, "field 'mBaseAttrLayout'", GridLayout.class);
        target.mAttackAttrLayout = Utils.findRequiredViewAsType(source, R.id.grid_herodetail_intro_attrs_attack, "field 'mAttackAttrLayout'", GridLayout.class);
        target.mDefenseAttrLayout = Utils.findRequiredViewAsType(source, R.id.grid_herodetail_intro_attrs_defense, "field 'mDefenseAttrLayout'", GridLayout.class);
        target.mContentTextView = Utils.findRequiredViewAsType(source, R.id.text_herodetail_intro_content, "field 'mContentTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBaseAttrLayout = null;
        target.mAttackAttrLayout = null;
        target.mDefenseAttrLayout = null;
        target.mContentTextView = null;

        this.target = null;
    }
}
