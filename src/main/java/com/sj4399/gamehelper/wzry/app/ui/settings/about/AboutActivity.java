/*
 * Shows a static about screen reached through the "about_us" route: the layout comes from
 * getContentViewLayoutId, and onCreate sets a fixed title and enables up navigation.
 */
package com.sj4399.gamehelper.wzry.app.ui.settings.about;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.github.mzule.activityrouter.annotation.Router;
import com.sj4399.android.sword.uiframework.base.BaseAppCompatActivity;
import com.sj4399.gamehelper.wzry.R;

@Router("about_us")
public class AboutActivity extends BaseAppCompatActivity{

    @Override
    protected boolean isBindRxBus() {
        // No event-bus binding is requested, which is why onRxEventSubscriber has nothing to do.
        return false;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_about;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onRxEventSubscriber() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("关于Acme王者荣耀助手");
        // mTitleBar may be null, so up navigation is enabled only when it exists.
        if (mTitleBar != null) {
            mTitleBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
