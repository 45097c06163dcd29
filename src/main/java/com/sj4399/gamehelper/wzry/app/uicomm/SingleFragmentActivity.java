/*
 * Activity that hosts a single fragment. onCreate turns on up navigation when a title bar exists,
 * then places getContentFragment into flayout_content of its fixed layout. The RxBus, bundle
 * extras and loading view are all disabled.
 */
package com.sj4399.gamehelper.wzry.app.uicomm;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.sj4399.android.sword.uiframework.base.BaseAppCompatActivity;
import com.sj4399.gamehelper.wzry.R;

public abstract class SingleFragmentActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (mTitleBar != null) {
            mTitleBar.setDisplayHomeAsUpEnabled(true);
        }

        // Runs on every onCreate, including recreation, so a fresh fragment from
        // getContentFragment replaces any restored one. commitAllowingStateLoss does not throw if
        // state was already saved.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.flayout_content, getContentFragment())
                .commitAllowingStateLoss();
    }

    @Override
    protected boolean isBindRxBus() {
        return false;
    }

    @Override
    protected void onRxEventSubscriber() {

    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_single_content;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * Called once per onCreate.
     */
    protected abstract Fragment getContentFragment();
}
