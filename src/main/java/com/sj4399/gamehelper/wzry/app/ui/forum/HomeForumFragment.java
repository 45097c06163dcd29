/*
 * Shows the forum home page in the inherited web view. A title-bar back arrow appears once the
 * user has moved off that page, and tapping it clears history and reloads the home page. onAttach
 * sets the starting address before any view exists, onViewCreated wires the title bar, and
 * isShouldOverrideUrl keeps the arrow in step with each URL the page opens.
 */
package com.sj4399.gamehelper.wzry.app.ui.forum;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.sj4399.android.sword.widget.TitleBar;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.web.NormalWebFragment;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

/**
 * 首页帖子
 */
public class HomeForumFragment extends NormalWebFragment {
    public static final String TAG = "HomeForumFragment";


    public static HomeForumFragment newInstance() {
        return new HomeForumFragment();
    }

    @BindView(R.id.toolbar) TitleBar mTitleBar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set in onAttach, which runs before the view callbacks, so the home address is in place
        // before the web view is used.
        mCurrentUrl = "http://bbs.gameforum.example/m/forums-mtag-82657";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitleBar.setNavigationIcon(ResourceUtil.getDrawable(R.drawable.ic_home_back));
        mTitleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // History is cleared before the reload, so back navigation cannot return to pages
                // visited before this reset.
                mWebView.clearHistory();
                mWebView.loadUrl(mCurrentUrl);
                mTitleBar.setDisplayHomeAsUpEnabled(false);
            }
        });
        mTitleBar.setVisibility(View.GONE);
    }

    @Override protected void isShouldOverrideUrl(String url) {
        // Exact string comparison, so the arrow hides only on this very address; any other URL
        // shows it, including the same page with a query or trailing slash.
        if (url.equals("http://bbs.gameforum.example/m/forums-mtag-82657")) {
            mTitleBar.setDisplayHomeAsUpEnabled(false);
        } else {
            mTitleBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override protected boolean isNeedAddImagePreview() {
        return true;
    }

    @Override protected int getContentViewLayoutId() {
        return R.layout.wzry_fragment_home_forum;
    }
}
