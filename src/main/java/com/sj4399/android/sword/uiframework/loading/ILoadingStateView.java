/*
 * Switches a screen between loading, empty, error and network-error views. In
 * LoadingStateViewImpl, passing false to any toggle restores the original content.
 */
package com.sj4399.android.sword.uiframework.loading;

import android.view.View;

public interface ILoadingStateView {
    void toggleShowLoading(boolean toggle, String msg);

    void toggleShowEmpty(boolean toggle, String msg, String buttonText, View.OnClickListener onButtonClick);

    void toggleShowError(boolean toggle, String msg, View.OnClickListener onRetryListener);

    void toggleNetworkError(boolean toggle, View.OnClickListener onRetryListener);
}
