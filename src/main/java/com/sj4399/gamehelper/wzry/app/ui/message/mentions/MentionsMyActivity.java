/*
 * Hosts the mentions list screen: the single-fragment base activity shows the fragment that
 * getContentFragment returns, here a fresh MentionsMyFragment, and onCreate sets the title once
 * the base setup has run.
 */
package com.sj4399.gamehelper.wzry.app.ui.message.mentions;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.uicomm.SingleFragmentActivity;

public class MentionsMyActivity extends SingleFragmentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.message_manager_at);
    }

    @Override
    protected Fragment getContentFragment() {
        return MentionsMyFragment.newInstance();
    }
}
