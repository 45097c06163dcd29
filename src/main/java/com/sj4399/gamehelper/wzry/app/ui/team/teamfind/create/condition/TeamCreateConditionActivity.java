/*
 * Hosts a fresh TeamCreateConditionFragment as its only content and sets the screen title to the
 * team-create-condition string after the base onCreate has run.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.create.condition;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.uicomm.SingleFragmentActivity;

public class TeamCreateConditionActivity extends SingleFragmentActivity {

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(R.string.team_create_condition);
  }

  @Override protected Fragment getContentFragment() {
    return TeamCreateConditionFragment.newInstance();
  }

}
