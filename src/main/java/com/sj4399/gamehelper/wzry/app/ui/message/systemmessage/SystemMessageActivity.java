/*
 * Hosts the system message screen: the base single-fragment activity shows the fragment returned
 * by getContentFragment, and onCreate sets the system-message title.
 */
package com.sj4399.gamehelper.wzry.app.ui.message.systemmessage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.uicomm.SingleFragmentActivity;

public class SystemMessageActivity extends SingleFragmentActivity {

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(R.string.message_manager_system);
  }

  @Override protected Fragment getContentFragment() {
    return SystemMessageFragment.newInstance();
  }
}
