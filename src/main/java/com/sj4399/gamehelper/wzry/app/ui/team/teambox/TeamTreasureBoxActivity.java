/*
 * Hosts the team treasure box screen: the single-fragment base class displays the fragment built
 * by getContentFragment, and onCreate sets the screen title once the base setup has run.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teambox;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.uicomm.SingleFragmentActivity;

public class TeamTreasureBoxActivity extends SingleFragmentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.team_treasure_box);
    }

    @Override
    protected Fragment getContentFragment() {
        return TeamTreasureBoxFragment.newInstance();
    }
}
