/*
 * Links SettingsActivity's fields to views in the source layout by id and routes taps on the four
 * menu rows to target.onClick. The constructor looks up each view and fails when one is missing or
 * has the wrong type. It keeps the four clickable views so unbind can detach their listeners.
 * unbind nulls the target's fields, clears those listeners and drops the target, and it throws if
 * called a second time.
 */
package com.sj4399.gamehelper.wzry.app.ui.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.sj4399.android.sword.widget.MyMenuItemView;
import com.sj4399.gamehelper.wzry.R;

/**
 * T extends SettingsActivity, so the same binding works for subclasses.
 */
public class SettingsActivity_ViewBinding<T extends SettingsActivity> implements Unbinder {
    protected T target;
    /**
     * Each of these four fields keeps one clickable row so unbind can remove its listener.
     */
    private View view2131756246;
    private View view2131756247;
    private View view2131756248;
    private View view2131756249;

    @UiThread
    public SettingsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The text names the field and the method for the error thrown when the view is absent.
        view = Utils.findRequiredView(source, R.id.mmiv_settings_feedback, "field 'mmivSettingsFeedback' and method 'onClick'");
        target.mmivSettingsFeedback = Utils.castView(view, R.id.mmiv_settings_feedback, "field 'mmivSettingsFeedback'", MyMenuItemView.class);
        view2131756246 = view;
        // Debouncing suppresses a rapid second tap, then passes the view to onClick, whose switch
        // on the view id picks the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mmiv_settings_aboutus, "field 'mmivSettingsAboutus' and method 'onClick'");
        target.mmivSettingsAboutus = Utils.castView(view, R.id.mmiv_settings_aboutus, "field 'mmivSettingsAboutus'", MyMenuItemView.class);
        view2131756247 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mmiv_settings_clear_cache, "field 'mmivSettingsClearCache' and method 'onClick'");
        target.mmivSettingsClearCache = Utils.castView(view, R.id.mmiv_settings_clear_cache, "field 'mmivSettingsClearCache'", MyMenuItemView.class);
        view2131756248 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mmiv_settings_current_version, "field 'mmivSettingsCurrentVersion' and method 'onClick'");
        target.mmivSettingsCurrentVersion = Utils.castView(view, R.id.mmiv_settings_current_version, "field 'mmivSettingsCurrentVersion'", MyMenuItemView.class);
        view2131756249 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without click handlers are looked up and cast in one step.
        target.textSettingsLogin = Utils.findRequiredViewAsType(source, R.id.text_settings_login, "field 'textSettingsLogin'", TextView.class);
        target.rLayoutSettingMessage = Utils.findRequiredViewAsType(source, R.id.rlayout_setting_message, "field 'rLayoutSettingMessage'", RelativeLayout.class);
        target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
        target.textContent = Utils.findRequiredViewAsType(source, R.id.text_message_content, "field 'textContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mmivSettingsFeedback = null;
        target.mmivSettingsAboutus = null;
        target.mmivSettingsClearCache = null;
        target.mmivSettingsCurrentVersion = null;
        target.textSettingsLogin = null;
        target.rLayoutSettingMessage = null;
        target.switchButton = null;
        target.textContent = null;

        // Removing the listeners drops the anonymous classes that hold the target, so these views
        // no longer keep the activity reachable.
        view2131756246.setOnClickListener(null);
        view2131756246 = null;
        view2131756247.setOnClickListener(null);
        view2131756247 = null;
        view2131756248.setOnClickListener(null);
        view2131756248 = null;
        view2131756249.setOnClickListener(null);
        view2131756249 = null;

        // Cleared last; this is the state the guard above checks.
        this.target = null;
    }
}
