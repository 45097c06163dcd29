/*
 * Hosts TaskGetIntegralFragment as the single content of a titled screen and handles invite
 * requests coming from its list. The ShareEntity read from the launch extras is kept until an
 * InviteFriendEvent arrives on the RxEventBus. When one arrives, the invite is tracked for
 * analytics and a share dialog is opened with that entity.
 */
package com.sj4399.gamehelper.wzry.app.ui.fund.wuzetian.taskgetintegral;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.uicomm.SingleFragmentActivity;
import com.sj4399.gamehelper.wzry.data.model.honorgame.ShareEntity;
import com.sj4399.gamehelper.wzry.event.InviteFriendEvent;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.ShareUtils;

public class TaskGetIntegralActivity extends SingleFragmentActivity {

    private ShareEntity mShareEntity;

    @Override
    protected Fragment getContentFragment() {
        // The title is set here as a side effect, each time the content fragment is requested.
        setTitle(ResourceUtil.getString(R.string.fund_task_get_integral));
        return TaskGetIntegralFragment.newInstance();
    }

    @Override
    protected void getBundleExtras(Bundle savedInstanceState) {
        super.getBundleExtras(savedInstanceState);
        // The share payload is expected under the "data" key. If it is absent, mShareEntity stays
        // null, and that null is what the share dialog later receives.
        mShareEntity = (ShareEntity) savedInstanceState.getSerializable("data");
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void onRxEventSubscriber() {
        // The subscription lasts until the activity's DESTROY lifecycle event, so invites posted
        // by the header row are handled only up to that point.
        RxEventBus.getInstance().observe(InviteFriendEvent.class).compose(RxTransformers.<InviteFriendEvent>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        onInviteEvent((InviteFriendEvent) event);
                    }
                    private void onInviteEvent(InviteFriendEvent inviteFriendEvent) {
                        AnalyticsManager.getInstance().trackFundTaskModule(TaskGetIntegralActivity.this, "邀请好友来助力");
                        ShareUtils.showShareDialog(getSupportFragmentManager(), TaskGetIntegralActivity.this, mShareEntity, "做任务赚积分", 9001);
                    }
                });
    }

    @Override
    protected void finishSelfByToolbarBack() {
        super.finishSelfByToolbarBack();
    }
}
