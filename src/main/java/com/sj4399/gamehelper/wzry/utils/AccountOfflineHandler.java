/*
 * Closes an activity when the account goes offline. It listens on the shared RxEventBus for
 * AccountOfflineEvent, which FollowHelper posts on a lost login. It then shows a toast, finishes
 * the activity and posts AccountOfflineHandledEvent. The subscription is tied to the given
 * lifecycle subject and ends on its DESTROY event.
 */
package com.sj4399.gamehelper.wzry.utils;

import android.app.Activity;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.event.AccountOfflineEvent;
import com.sj4399.gamehelper.wzry.event.AccountOfflineHandledEvent;

import rx.subjects.PublishSubject;

public class AccountOfflineHandler {

    /**
     * Each registered activity holds its own subscription, so one AccountOfflineEvent finishes all
     * of them. Registering twice on the same activity shows the toast twice.
     */
    public static void subscribeAccountOffline(PublishSubject<RxLifeCycleEvent> lifecycleSubject, Activity activity) {
        RxEventBus.getInstance().observe(AccountOfflineEvent.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object data) {
                        handleOffline((AccountOfflineEvent) data);
                    }

                    public void handleOffline(AccountOfflineEvent event) {
                        ToastUtils.show(activity, R.string.msg_account_offline);
                        activity.finish();
                        // Posted after finish() is requested, so listeners hear of the offline
                        // case only once this activity is already closing.
                        RxEventBus.getInstance().post(new AccountOfflineHandledEvent());
                    }
                });
    }

}
