/*
 * Hosts MyFollowListFragment for one user's follow list and titles it as the current user's own
 * list or another user's list. The uid comes from the "uid" extra; the title check in onCreate and
 * the fragment built in getContentFragment both read it. On toolbar back it posts a TitleHolder
 * with the uid before finishing.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.homepage.myfollow;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.uicomm.SingleFragmentActivity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.event.TitleHolder;

/**
 * 我关注的列表页
 * <p/>
 */
public class MyFollowListActivity extends SingleFragmentActivity {
    /**
     * Stays "0" when the launching intent has no "uid" extra.
     */
    private String uid = "0";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (UserManager.getInstance().isCurrentUser(uid)) {
            setTitle(R.string.my_follow_personal);
        } else {
            setTitle(R.string.other_follow_personal);
        }
    }

    @Override
    protected Fragment getContentFragment() {
        Fragment fragment = MyFollowListFragment.newInstance(uid);
        return fragment;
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
        // Posted before finishing so subscribers receive the uid of the list being closed.
        RxEventBus.getInstance().post(new TitleHolder(uid));
        super.finishSelfByToolbarBack();
    }
}
