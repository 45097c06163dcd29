/*
 * Reads url and title from the extras, sets the title when one is given, and hosts a
 * NormalWebFragment for the url.
 */
package com.sj4399.gamehelper.wzry.app.ui.web;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.github.mzule.activityrouter.annotation.Router;
import com.sj4399.gamehelper.wzry.app.uicomm.SingleFragmentActivity;

/**
 * The "web" route (AppRouter.openWeb): shows the page of the "url" extra under the "title" extra.
 */
@Router("web")
public class WebActivity extends SingleFragmentActivity {

    private String mUrl;
    private String mTitle;

    @Override
    protected void getBundleExtras(Bundle bundle) {
        mUrl = bundle.getString("url");
        mTitle = bundle.getString("title");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mTitle != null) {
            setTitle(mTitle);
        }
    }

    @Override
    protected Fragment getContentFragment() {
        // Relies on getBundleExtras having run first; a missing "url" gives a fragment with a null
        // URL, which loads nothing.
        return NormalWebFragment.newInstance(mUrl);
    }
}
