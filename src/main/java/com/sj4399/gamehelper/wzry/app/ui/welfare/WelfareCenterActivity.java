/*
 * Hosts the activity center screen as a single fragment, reachable through the "welfare_center"
 * route. The optional "tab_id" extra, read before the content fragment is built, picks the
 * starting tab and is handed on to ActivityCenterFragment. The activity also listens for the
 * account-offline event over the Rx bus.
 */
package com.sj4399.gamehelper.wzry.app.ui.welfare;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.github.mzule.activityrouter.annotation.Router;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.welfare.center.ActivityCenterFragment;
import com.sj4399.gamehelper.wzry.app.uicomm.SingleFragmentActivity;
import com.sj4399.gamehelper.wzry.utils.AccountOfflineHandler;

@Router("welfare_center")
public class WelfareCenterActivity extends SingleFragmentActivity {

    /**
     * Starting tab index as a decimal string; it stays "0" when the launching bundle has no
     * "tab_id" key.
     */
    private String activityTab = "0";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.activity_center);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras.containsKey("tab_id")) {
            activityTab = extras.getString("tab_id");
        }
    }

    @Override
    protected Fragment getContentFragment() {
        return ActivityCenterFragment.newInstance(activityTab);
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void onRxEventSubscriber() {
        AccountOfflineHandler.subscribeAccountOffline(lifecycleSubject, this);
    }
}
