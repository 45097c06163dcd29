/*
 * Persists one flag in the "click_energy_button" store about the first press of the energy button.
 * A lazily built instance reads the flag with a false default and writes it with put.
 */
package com.sj4399.gamehelper.wzry.data.preferences;

import com.sj4399.android.sword.tools.preference.BasePreference;
import com.sj4399.gamehelper.wzry.app.WzryApplication;

/**
 * desc:是否第一次点击能量按钮。
 */

public class ClickEnergyButtonPreference extends BasePreference {

    public static ClickEnergyButtonPreference getInstance() {
        return ClickEnergyButtonPreference.SingletonHolder.INSTANCE;
    }

    @Override
    protected String getPreferenceName() {
        return "click_energy_button";
    }

    public Boolean isFirstClickEnergyButton(){
        // The cast keeps the value boxed, so callers unboxing the Boolean depend on a value being
        // returned for this key.
        return (Boolean)  get(WzryApplication.getContext(), "is_first_click_energy_button", false);
    }

    public void setFirstClickEnergyButton(boolean isFirstClick){
        this.put(WzryApplication.getContext(), "is_first_click_energy_button", isFirstClick);
    }

    private static final class SingletonHolder {
            /**
             * The holder defers building the instance until getInstance first runs.
             */
            public static final ClickEnergyButtonPreference INSTANCE = new ClickEnergyButtonPreference();
        }
}
