/*
 * Hosts the team moment list as a single fragment under a custom bar that has back, message, edit
 * and title controls. The team id comes from the "team_id" extra and is passed to
 * TeamMomentFragment with the moment type label; the fragment uses the same key. Tapping the title
 * posts a TeamMomentRefreshEvent on the shared RxEventBus, and the fragment observes that event to
 * reload and scroll to the top. MessageItem events on the same bus show or hide the remind dot
 * until the activity is destroyed.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teammoment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.ActivityBoundObserver;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.message.MessageManagerActivity;
import com.sj4399.gamehelper.wzry.app.uicomm.SingleFragmentActivity;
import com.sj4399.gamehelper.wzry.event.MessageItem;
import com.sj4399.gamehelper.wzry.event.TeamMomentRefreshEvent;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.MessageTipManager;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import rx.functions.Action1;

public class TeamMomentActivity extends SingleFragmentActivity {

    @BindView(R.id.image_moment_back)
    ImageView mMomentBack;
    @BindView(R.id.image_team_moment_message)
    ImageView mMomentMessage;
    @BindView(R.id.image_moment_circle_remind)
    ImageView mMomentCircleRemind;
    @BindView(R.id.image_team_moment_edit)
    ImageView mMomentEdit;
    @BindView(R.id.text_team_moment_title)
    TextView mMomentTitle;
    /**
     * Set only when extras are present. Otherwise it stays null, and null is what reaches the
     * fragment and its presenter.
     */
    private String mTeamId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because the handlers attach to the bound view fields, which
        // must already be non-null.
        ensureViewClicks();
        MessageTipManager.getInstance().loadMessageTips();
    }

    private void ensureViewClicks() {
        RxViewUtil.throttleClicks(mMomentBack, new Action1<Object>() {
            @Override
            public void call(Object o) {
                finish();
            }
        });
        RxViewUtil.throttleClicks(mMomentMessage, new Action1<Object>() {
            @Override
            public void call(Object o) {
                // The analytics event is recorded before navigation and is tagged with the team
                // moment label string.
                AnalyticsManager.getInstance().trackDynamicMessageButton(TeamMomentActivity.this
                        , ResourceUtil.getString(R.string.team_moment));
                AppRouter.openActivity(TeamMomentActivity.this, MessageManagerActivity.class);
            }
        });
        RxViewUtil.throttleClicks(mMomentEdit, new Action1<Object>() {
            @Override
            public void call(Object o) {
                AnalyticsManager.getInstance().trackDynamicEditMessageButton(TeamMomentActivity.this
                        , ResourceUtil.getString(R.string.team_moment));
                AppRouter.openCreateDynamic(TeamMomentActivity.this);
            }
        });
        RxViewUtil.throttleClicks(mMomentTitle, new Action1<Object>() {
            @Override
            public void call(Object o) {
                // The title acts as a refresh trigger. The event carries no data, and
                // TeamMomentFragment reacts by hiding its top button, refreshing and jumping to
                // position 0.
                RxEventBus.getInstance().post(new TeamMomentRefreshEvent());
            }
        });
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            mTeamId = extras.getString("team_id");
        }
    }

    @Override
    protected Fragment getContentFragment() {
        // Reads mTeamId, so the team id reaches the fragment only if getBundleExtras has already
        // run. The same label string is passed as the type argument.
        return TeamMomentFragment.newInstance(mTeamId, ResourceUtil.getString(R.string.team_moment));
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_team_moment;
    }


    @Override
    protected boolean isBindRxBus() {
        // Opts in to bus handling; onRxEventSubscriber holds the subscription.
        return true;
    }

    @Override
    protected void onRxEventSubscriber() {
        // The subscription is bound to the DESTROY lifecycle event, so it ends with the activity.
        RxEventBus.getInstance().observe(MessageItem.class)
                .compose(RxTransformers.<MessageItem>bindUntilEvent(this.lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ActivityBoundObserver<MessageItem>(this) {
                    @Override
                    public void onValue(MessageItem value) {
                        // Any non-zero position shows the dot: position 3 makes it VISIBLE and
                        // position 0 makes it GONE. A null item leaves the dot as it is.
                        if (value != null) {
                            if (value.position != 0) {
                                mMomentCircleRemind.setVisibility(View.VISIBLE);
                            } else {
                                mMomentCircleRemind.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }
}
