/*
 * Maps each toggle call onto the controller. True shows the matching state view in place of the
 * target; false restores the target whichever state was showing. The controller is built once in
 * the constructor and wraps the target view in a ViewStateHelper.
 */
package com.sj4399.android.sword.uiframework.loading;

import android.view.View;

public class LoadingStateViewImpl implements ILoadingStateView {

    private LceStateController controller = null;

    public LoadingStateViewImpl(View targetView) {
        controller = new LceStateController(targetView);
    }

    @Override
    public void toggleShowLoading(boolean toggle, String msg) {
        // All four toggle methods start with this same guard before they use the controller.
        if (controller == null) {
            throw new IllegalArgumentException("You must return a right target View for loading");
        }
        if (toggle) {
            controller.showLoading(msg);
        } else {
            // Restoring does not check which state is showing, so hiding the loading view also
            // removes an empty or error view.
            controller.restoreView();
        }
    }

    @Override
    public void toggleShowEmpty(boolean toggle, String msg, String buttonText, View.OnClickListener onButtonClick) {
        if (controller == null) {
            throw new IllegalArgumentException("You must return a right target View for loading");
        }
        if (toggle) {
            controller.showEmpty(msg, buttonText, onButtonClick);
        } else {
            controller.restoreView();
        }
    }

    @Override
    public void toggleShowError(boolean toggle, String msg, View.OnClickListener onRetryListener) {
        if (controller == null) {
            throw new IllegalArgumentException("You must return a right target View for loading");
        }
        if (toggle) {
            controller.showError(msg, onRetryListener);
        } else {
            controller.restoreView();
        }
    }

    @Override
    public void toggleNetworkError(boolean toggle, View.OnClickListener onRetryListener) {
        if (controller == null) {
            throw new IllegalArgumentException("You must return a right target View for loading");
        }
        if (toggle) {
            controller.showNetworkError(onRetryListener);
        } else {
            controller.restoreView();
        }
    }
}
