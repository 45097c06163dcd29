/*
 * Hosts the topic detail fragment under a toolbar whose background fades in as the list scrolls.
 * The topic id comes from the "id" extra, defaults to "1", and is used to create the fragment
 * once. Back, share and toolbar taps are throttled. Share first asks for login and then has the
 * fragment open a share-to-dynamic editor, while a toolbar tap scrolls the list to the top. The
 * fragment calls changeToolBarAlpha from its scroll listener.
 */
package com.sj4399.gamehelper.wzry.app.ui.topic.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.uicomm.SingleFragmentActivity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import rx.functions.Action1;

public class TopicDetailActivity extends SingleFragmentActivity{
    @BindView(R.id.topic_toolbar)
    Toolbar topicToolbar;
    @BindView(R.id.topic_last_prize_btn)
    TextView topicShareBtn;
    @BindView(R.id.topic_back_btn)
    ImageView topicBackBtn;
    @BindView(R.id.topic_status_bar_back_img)
    ImageView mStatusbarBackImg;

    private TopicDetailFragment mFragment;
    private String mTopicId;

    @Override
    protected Fragment getContentFragment() {
        // Created once and kept, so the click handlers below reach the same fragment; mTopicId
        // must already hold the extra when this first runs, or the fragment gets a null id.
        if (mFragment == null) {
            mFragment = TopicDetailFragment.newInstance(mTopicId);
        }
        return mFragment;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_topic_detail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxViewUtil.throttleClicks(topicBackBtn, new Action1() {
            @Override
            public void call(Object o) {
                finishSelfByToolbarBack();
            }
        });

        RxViewUtil.throttleClicks(topicShareBtn, new Action1() {
            @Override
            public void call(Object o) {
                // Goes on only when loginIfNeeded returns false; the tap is recorded for analytics
                // before the fragment builds the share card.
                if (! UserManager.getInstance().loginIfNeeded(TopicDetailActivity.this)) {
                    AnalyticsManager.getInstance().trackTopicDetailPage(TopicDetailActivity.this, "分享到动态");
                    mFragment.clickShareToDynamic();
                }
            }
        });

        //点击ToolBar 移动到第一个位置
        RxViewUtil.throttleClicks(topicToolbar, new Action1() {
            @Override
            public void call(Object o) {
                mFragment.moveToFirst();
            }
        });

        // Below KitKat the status-bar backdrop image is hidden.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
            mStatusbarBackImg.setVisibility(View.GONE);
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        mTopicId = extras.getString("id", "1");
    }

    public void changeToolBarAlpha(double alpha) {
        // Maps an alpha from 0 to 1 onto 0 to 255, e.g. 0.5 gives round(127.5) = 128.
        int value = Math.round((float)alpha*255);
        // mutate() gives this view its own drawable state, so the alpha change does not spread to
        // other users of the same background.
        topicToolbar.getBackground().mutate().setAlpha(value);
        mStatusbarBackImg.getBackground().mutate().setAlpha(value);
    }

    @Override
    protected void doImmersionStyle() {
        ImmersionBar.with(this).statusBarAlpha(0f).init();
    }
}
