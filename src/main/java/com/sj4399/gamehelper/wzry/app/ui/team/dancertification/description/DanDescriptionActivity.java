/*
 * Hosts a DanDescriptionFragment in a SingleFragmentActivity and titles the screen with the
 * dan_description string. Extras go to the parent unchanged, since newInstance takes no arguments.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.dancertification.description;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.uicomm.SingleFragmentActivity;

public class DanDescriptionActivity extends SingleFragmentActivity {

  @Override
  protected Fragment getContentFragment() {
    return DanDescriptionFragment.newInstance();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(R.string.dan_description);
  }

  @Override
  protected void getBundleExtras(Bundle extras) {
    super.getBundleExtras(extras);
  }
}
