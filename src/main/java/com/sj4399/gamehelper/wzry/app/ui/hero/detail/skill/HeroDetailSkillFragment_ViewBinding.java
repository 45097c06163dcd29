/*
 * Binds and releases the four views of HeroDetailSkillFragment by resource id. The constructor
 * finds each view under the source view, casts it to the field's type and stores it on the
 * fragment. unbind nulls those fields and forgets the target. setData in the fragment does not
 * check these fields, so it must only run while the bindings are live.
 */
package com.sj4399.gamehelper.wzry.app.ui.hero.detail.skill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.android.sword.widget.GridLayout;
import com.sj4399.gamehelper.wzry.R;

public class HeroDetailSkillFragment_ViewBinding<T extends HeroDetailSkillFragment> implements Unbinder {
    /**
     * Holds the fragment from construction until unbind, which resets it to null.
     */
    protected T target;

    @UiThread
    public HeroDetailSkillFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws at once if the id is absent from the layout or is not of the requested type; the
        // quoted field name appears in that message.
        target.skillPointsLayout = Utils.findRequiredViewAsType(source, R.id.grid_herodetail_skill_points, "field 'skillPointsLayout'", GridLayout.class);
        target.skillNameTextView = Utils.findRequiredViewAsType(source, R.id.text_herodetail_skill_desc_name, "field 'skillNameTextView'", TextView.class);
        target.skillContentTextView = Utils.findRequiredViewAsType(source, R.id.text_herodetail_skill_desc_content, "field 'skillContentTextView'", TextView.class);
        target.recommonSkillPointLayout = Utils.findRequiredViewAsType(source, R.id.grid_herodetail_skill_points_recommend, "field 'recommonSkillPointLayout'", GridLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, since the target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.skillPointsLayout = null;
        target.skillNameTextView = null;
        target.skillContentTextView = null;
        target.recommonSkillPointLayout = null;

        this.target = null;
    }
}
