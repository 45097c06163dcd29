/*
 * Binds the fragment's go-to-top button, no-result layout and send button by id. Clicks on the
 * go-to-top button go to onClick through a DebouncingOnClickListener. The button's view is also
 * held in goTopView so that unbind can detach its listener after nulling the target fields.
 * Missing or wrongly typed views fail in the constructor, and a second unbind throws because
 * target is already null.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teammoment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;

public class TeamMomentFragment_ViewBinding<T extends TeamMomentFragment> implements Unbinder {
    protected T target;

    private View goTopView;

    @UiThread
    public TeamMomentFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view1 = Utils.findRequiredView(source, R.id.fab_mvp_gotop, "field 'mGoTopBtn' and method 'onClick'");
        target.mGoTopBtn = Utils.castView(view1, R.id.fab_mvp_gotop, "field 'mGoTopBtn'", FloatingActionButton.class);
        // Kept separate from target.mGoTopBtn because unbind nulls that field before it removes
        // the listener.
        goTopView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.mDynamicNoDataLlayout = Utils.findRequiredViewAsType(source, R.id.llayout_dyanmic_no_result, "field 'mDynamicNoDataLlayout'", LinearLayout.class);
        target.mGoSendDynamicBtn = Utils.findRequiredViewAsType(source, R.id.btn_go_send, "field 'mGoSendDynamicBtn'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mGoTopBtn = null;
        target.mDynamicNoDataLlayout = null;
        target.mGoSendDynamicBtn = null;

        goTopView.setOnClickListener(null);
        goTopView = null;

        this.target = null;
    }
}
