/*
 * Hosts the new-fans list: the single-fragment base activity shows the fragment from
 * getContentFragment, and onCreate sets the fans title once the base setup has run.
 */
package com.sj4399.gamehelper.wzry.app.ui.message.fans;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.uicomm.SingleFragmentActivity;

/**
 * 最新粉丝界面
 */
public class NewFansActivity extends SingleFragmentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.message_manager_fans);
    }

    @Override
    protected Fragment getContentFragment() {
        return NewFansFragment.newInstance();
    }

}
