/*
 * Hosts the fan list of the user whose uid arrives in the intent extras under "uid", defaulting to
 * "0". The uid is read from the extras, then chooses the title and is handed to the fragment, and
 * it is posted as a TitleHolder when the toolbar back button closes the screen.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.homepage.myfans;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.uicomm.SingleFragmentActivity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.event.TitleHolder;

public class MyFansListActivity extends SingleFragmentActivity {

    private String uid = "0";

    @Override
    protected Fragment getContentFragment() {
        // The fragment receives whatever uid is held at this point, so a missing "uid" extra
        // leaves it at "0".
        return MyFansListFragment.newInstance(uid);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on uid having been read from the extras already. The current user sees the "my
        // fans" title and anyone else's list gets the other title.
        if (UserManager.getInstance().isCurrentUser(uid)) {
            setTitle(R.string.my_fans);
        } else {
            setTitle(R.string.other_fans_personal);
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        if (extras.containsKey("uid")) {
            uid = extras.getString("uid");
        }
    }

    @Override
    protected void finishSelfByToolbarBack() {
        // The TitleHolder is posted before finishing, while uid is still available.
        RxEventBus.getInstance().post(new TitleHolder(uid));
        super.finishSelfByToolbarBack();
    }
}
