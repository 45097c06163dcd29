/*
 * Delivers each value to onValue only while the given activity is the top entry of ActivityStack,
 * and drops values that arrive while another activity is on top. Completion and errors are ignored
 * unless a subclass overrides them.
 */
package com.sj4399.android.sword.rx.bus;

import android.app.Activity;

import com.sj4399.android.sword.uiframework.base.ActivityStack;

import rx.Observer;

public abstract class ActivityBoundObserver<T> implements Observer<T> {
    private Activity activity;

    public ActivityBoundObserver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        // no-op by default.
    }

    @Override
    public void onError(Throwable e) {
        // no-op by default.
    }

    @Override
    public void onNext(T value) {
        if (isActivityCurrent()) {
            onValue(value);
        }
    }

    private boolean isActivityCurrent() {
        return ActivityStack.getInstance().getTopActivity() == activity;
    }

    public abstract void onValue(T value);
}
