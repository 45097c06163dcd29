/*
 * Hosts the member-list fragment for one team. It adds an "invite" title-bar action that opens the
 * dynamic editor, with text formatted from the team nick and id, and records an analytics event.
 * When destroyed, it posts a NameHolder with an empty string on RxEventBus.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teammemberlist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.widget.TitleBar;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.uicomm.SingleFragmentActivity;
import com.sj4399.gamehelper.wzry.event.NameHolder;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

public class TeamMemberListActivity extends SingleFragmentActivity {

    private String tribeId;
    private TeamMemberListFragment mFragment;
    private String tribeNick;

    /**
     * The fragment is built once, with the tribeId held at that moment. Later calls return the
     * same instance.
     */
    @Override
    protected Fragment getContentFragment() {
        if (mFragment == null) {
            mFragment = TeamMemberListFragment.newInstance(tribeId);
        }
        return mFragment;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.team_member_list);
        mTitleBar.addAction(new TitleBar.TextAction(ResourceUtil.getString(R.string.team_member_invite)) {
            @Override
            public void performAction(View v) {
                // The string resource is formatted with nick and id. A missing "team_nick" extra
                // therefore appears as the text "null".
                String teamDoc = getResources().getString(R.string.team_dynamic_doc, tribeNick, tribeId);
                AppRouter.openDynamicEdit(TeamMemberListActivity.this, teamDoc);
                AnalyticsManager.getInstance().trackTeamMemberListAbout(TeamMemberListActivity.this, ResourceUtil.getString(R.string.team_member_invite));
            }
        });
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // "id" is read only when present, so tribeId stays null otherwise. "team_nick" is read
        // either way and is null when absent.
        if (extras.containsKey("id")) {
            tribeId = extras.getString("id");
        }
        tribeNick = extras.getString("team_nick");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted on every destroy, including recreation after a configuration change.
        RxEventBus.getInstance().post(new NameHolder(""));
    }
}
