package com.sj4399.gamehelper.wzry.app.ui.team.teamapplylist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.widget.TitleBar;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.uicomm.SingleFragmentActivity;
import com.sj4399.gamehelper.wzry.event.NameHolder;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

/**
 * Screen listing the applications to one tribe. The title-bar action refuses every application
 * currently shown.
 */
public class TeamApplyListActivity extends SingleFragmentActivity {

    private TeamApplyListFragment mFragment;

    private String tribeId;

    @Override
    protected Fragment getContentFragment() {
        if (mFragment == null) {
            // Cached so repeat calls, including the ones from the adapter's agree and refuse
            // buttons, reach the same fragment and presenter.
            mFragment = TeamApplyListFragment.newInstance(tribeId);
        }
        return mFragment;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.team_apply_list);
        mTitleBar.addAction(new TitleBar.TextAction(ResourceUtil.getString(R.string.team_apply_refuse_all)) {
            @Override
            public void performAction(View view) {
                mFragment.refuseAllApply();
            }
        });
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // "id" is the same key newInstance uses for the fragment argument. If it is absent,
        // tribeId stays null.
        if (extras.containsKey("id")) {
            tribeId = extras.getString("id");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxEventBus.getInstance().post(new NameHolder(""));
    }
}
