/*
 * Hosts SignInFragment as the sign-in screen behind the "sign_in" route. onCreate sets the title
 * and adds a text action to the title bar. That action records an analytics event and then opens
 * the rule page configured in DataConfig.RuleUrls through the router.
 */
package com.sj4399.gamehelper.wzry.app.ui.signin;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.widget.TitleBar;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.uicomm.SingleFragmentActivity;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

@Router("sign_in")
public class SignInActivity extends SingleFragmentActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(ResourceUtil.getString(R.string.signin));
        mTitleBar.addAction(new TitleBar.TextAction("规则") {
            @Override
            public void performAction(View view) {
                // The analytics event is recorded before navigation and is labelled with the
                // sign-in title string.
                AnalyticsManager.getInstance().trackRuleButton(SignInActivity.this, ResourceUtil.getString(R.string.signin));
                Routers.open(SignInActivity.this, com.sj4399.gamehelper.wzry.router.DataConfig.RuleUrls.ruleUrlTab0);
            }
        });

    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_sign_layout;
    }

    @Override
    protected Fragment getContentFragment() {
        // Each call returns a fresh SignInFragment from newInstance.
        return SignInFragment.newInstance();
    }

}
