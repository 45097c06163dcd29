/*
 * Wraps a view's clicks in an Observable and fails fast with NullPointerException when the view is
 * null, before any subscription is created.
 */
package com.sj4399.android.sword.rx.view;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.view.View;

import com.sj4399.android.sword.rx.view.check.Preconditions;

import rx.Observable;

public final class RxView {

    @CheckResult
    @NonNull
    public static Observable<Void> clicks(@NonNull View view) {
        Preconditions.checkNotNull(view, "view == null");
        return Observable.create(new ViewClickOnSubscribe(view));
    }
}
