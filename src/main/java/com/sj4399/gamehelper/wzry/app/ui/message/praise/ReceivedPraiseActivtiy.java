/*
 * Hosts a single ReceivedPraiseFragment as its content and titles the screen with the praise
 * message string after the base class has finished its own setup.
 */
package com.sj4399.gamehelper.wzry.app.ui.message.praise;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.uicomm.SingleFragmentActivity;

public class ReceivedPraiseActivtiy extends SingleFragmentActivity {

    @Override
    protected Fragment getContentFragment() {
        return ReceivedPraiseFragment.newInstance();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.message_manager_praise);
    }

}
