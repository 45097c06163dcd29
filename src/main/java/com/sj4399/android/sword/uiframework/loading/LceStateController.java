/*
 * Builds loading, empty and error views from fixed layouts, fills in their text and click
 * handlers, and passes each to the helper, which puts it where the target view sits. restoreView
 * puts the target back. Each show call inflates a fresh view, so text and listeners from an
 * earlier call are not carried over.
 */
package com.sj4399.android.sword.uiframework.loading;

import android.view.View;
import android.widget.TextView;

import com.sj4399.android.sword.R;
import com.sj4399.android.sword.tools.StringUtils;

public class LceStateController {

    private IStateViewHelper helper;

    public LceStateController(View targetView) {
        this(new ViewStateHelper(targetView));
    }

    public LceStateController(IStateViewHelper helper) {
        this.helper = helper;
    }

    /**
     * A network error reuses the error layout, with a fixed message from the string resources.
     */
    public void showNetworkError(View.OnClickListener onRetryListener) {
        showError(getString2(R.string.lce_state_no_network), onRetryListener);
    }

    private String getString2(int stringId) {
        return helper.getContext().getResources().getString(stringId);
    }

    public void showError(String message, View.OnClickListener onRetryListener) {
        View view = helper.inflate(R.layout.sf_view_lce_error);
        TextView textError = (TextView) view.findViewById(R.id.text_lce_error_text);
        TextView textRetry = (TextView) view.findViewById(R.id.text_lce_error_retry);
        // When StringUtils reports the message as empty, the layout's own default text stays.
        if (!StringUtils.isEmpty(message)) {
            textError.setText(message);
        }
        if (onRetryListener != null) {
            textRetry.setOnClickListener(onRetryListener);
        }
        helper.showLayout(view);
    }

    public void showEmpty(String msg, String buttonText, View.OnClickListener onRetryListener) {
        View view = helper.inflate(R.layout.sf_view_lce_empty);
        TextView textError = (TextView) view.findViewById(R.id.text_lce_empty_text);
        TextView textRetry = (TextView) view.findViewById(R.id.text_lce_empty_button);
        if (!StringUtils.isEmpty(msg)) {
            textError.setText(msg);
        }
        // Without button text the button is hidden, so the empty state offers no action. A
        // listener is still attached, but a gone view cannot be tapped.
        if (!StringUtils.isEmpty(buttonText)) {
            textRetry.setText(buttonText);
            textRetry.setVisibility(View.VISIBLE);
        } else {
            textRetry.setVisibility(View.GONE);
        }

        if (onRetryListener != null) {
            textRetry.setOnClickListener(onRetryListener);
        }
        helper.showLayout(view);
    }

    public void showLoading(String msg) {
        View view = helper.inflate(R.layout.sf_view_lce_loading);
        TextView textError = (TextView) view.findViewById(R.id.text_lce_loading_text);
        if (!StringUtils.isEmpty(msg)) {
            textError.setText(msg);
        }
        helper.showLayout(view);
    }

    public void restoreView() {
        helper.restoreView();
    }
}
