// Stand-in for Boxing's BoxingActivity (com.bilibili.boxing_impl.ui): the image picker screen,
// holding the picker fragment that also receives the crop and camera results.
package com.bilibili.boxing_impl.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class BoxingActivity extends FragmentActivity {
    private static final String TAG = "BoxingViewFragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(com.sj4399.gamehelper.wzry.R.string.stubs_boxing_title);
        if (getSupportFragmentManager().findFragmentByTag(TAG) == null) {
            BoxingViewFragment fragment = new BoxingViewFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, TAG).commitNow();
        }
    }
}
