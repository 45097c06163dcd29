/*
 * Swaps a state layout into the place of a target view and back. Those layouts are inflated with
 * the target's context.
 */
package com.sj4399.android.sword.uiframework.loading;

import android.content.Context;
import android.view.View;

public interface IStateViewHelper {
    /**
     * 恢复至之前页面
     */
    void restoreView();

    /**
     * 显示新页面 replace {@link #restoreView()}
     */
    void showLayout(View newView);

    View inflate(int layoutId);

    Context getContext();

    View getView();
}
