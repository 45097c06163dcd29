/*
 * Hosts PermissionSettingFragment under the permission settings title and passes on the count
 * extra it received.
 */
package com.sj4399.gamehelper.wzry.app.ui.home.accessibility.permission;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.uicomm.SingleFragmentActivity;

public class PermissionSettingActivity extends SingleFragmentActivity {
    private int count;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.permission_setting);
    }

    @Override
    protected Fragment getContentFragment() {
        return PermissionSettingFragment.newInstance(count);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            // Without an extras bundle, count stays 0; with a bundle that lacks the key, it
            // becomes 1. getContentFragment forwards whichever value was set.
            count = extras.getInt("count", 1);
        }
    }
}
