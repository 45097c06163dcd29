/*
 * Handles package add and remove broadcasts. When the package string contains the watched game id,
 * it stores an installed flag of 1 on add or 0 on removal. It then posts a RowLabel on the event
 * bus for every package change, tagged 0 for an add and 1 for anything else.
 */
package com.sj4399.gamehelper.wzry.app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.gamehelper.wzry.data.preferences.KingGloryConfigPreference;
import com.sj4399.gamehelper.wzry.event.RowLabel;

public class AppInstalledReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // getDataString returns the intent's data URI as text, normally in the form package:name,
        // which is why the checks below use contains rather than equals.
        String packageName = intent.getDataString();
        Logger.log("TAG", "action=" + action + ",packageName=" + packageName);

        if (Intent.ACTION_PACKAGE_ADDED.equals(action) && packageName.contains("com.tencent.tmgp.sgame")) {
            KingGloryConfigPreference.getInstance().setKingGloryInstalled(1);
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action) && packageName.contains("com.tencent.tmgp.sgame")) {
            KingGloryConfigPreference.getInstance().setKingGloryInstalled(0);
        }

        // Any action other than ACTION_PACKAGE_ADDED, removal included, posts code 1.
        if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            RxEventBus.getInstance().post(new RowLabel(0, packageName));
        } else {
            RxEventBus.getInstance().post(new RowLabel(1, packageName));
        }
    }
}
