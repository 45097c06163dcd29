/*
 * Hosts the comment-message list as this screen's single fragment and sets the title to the
 * comment-messages string.
 */
package com.sj4399.gamehelper.wzry.app.ui.message.comments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.uicomm.SingleFragmentActivity;

public class DynamicCommentsActivity extends SingleFragmentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.message_manager_comment);
    }

    @Override
    protected Fragment getContentFragment() {
        // Returns a new fragment on each call, and its argument bundle is empty, so the screen
        // needs no intent extras.
        return DynamicCommentsFragment.newInstance();
    }
}
