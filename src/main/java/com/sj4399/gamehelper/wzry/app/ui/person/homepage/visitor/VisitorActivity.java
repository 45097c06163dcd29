/*
 * Hosts a single VisitorFragment for one user's visitor list, titled with the visitor page string.
 * The uid comes from the "uid" extra and stays "0" when that key is absent.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.homepage.visitor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.uicomm.SingleFragmentActivity;
import com.sj4399.gamehelper.wzry.event.TitleHolder;

public class VisitorActivity extends SingleFragmentActivity {
    private String uid = "0";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.personal_home_page_visitor);
    }

    @Override
    protected Fragment getContentFragment() {
        return VisitorFragment.newInstance(uid);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        if (extras.containsKey("uid")) {
            uid = extras.getString("uid");
        }
    }

    /**
     * Posts a TitleHolder carrying the same uid on the event bus before the normal back handling
     * finishes the screen.
     */
    @Override
    protected void finishSelfByToolbarBack() {
        RxEventBus.getInstance().post(new TitleHolder(uid));
        super.finishSelfByToolbarBack();
    }
}
