package com.sj4399.gamehelper.wzry.app.ui.person.homepage.energy;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.github.mzule.activityrouter.router.Routers;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.widget.TitleBar;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.uicomm.SingleFragmentActivity;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

public class EnergyListActivity extends SingleFragmentActivity {

    private String uid = "";

    @Override
    protected Fragment getContentFragment() {
        return EnergyListFragment.newInstance(uid);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        if (extras.containsKey("uid")) {
            this.uid = extras.getString("uid");
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title and the help action are only added when the base layout supplies a title bar.
        if (mTitleBar != null) {
            setTitle(R.string.this_period_energy);
            mTitleBar.addAction(new TitleBar.TextAction(ResourceUtil.getString(R.string.energy_description)) {
                @Override
                public void performAction(View view) {
                    AnalyticsManager.getInstance().trackHomePageEnergyModule(EnergyListActivity.this,
                            ResourceUtil.getString(R.string.energy_description));
                    // The page opens through the app's own URI scheme, which takes the screen
                    // title and the page URL as query parameters.
                    Routers.open(EnergyListActivity.this,
                            "wzry4399://web?title=\u80fd\u91cf\u8bf4\u660e&url=http://app.example/news/common/1_user_energy.html");
                }
            });
        }
    }
}
