/*
 * Replaces a target view inside its parent with another view, at the same child index and with the
 * same layout params, and can put the target back. The parent, index and params are captured on
 * the first showLayout call, so the target must already be in the view hierarchy by then. Every
 * later swap reuses those values.
 */
package com.sj4399.android.sword.uiframework.loading;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sj4399.android.sword.tools.logger.Logger;

public class ViewStateHelper implements IStateViewHelper {
    private static final String TAG = ViewStateHelper.class.getSimpleName();

    private ViewGroup parentView;

    private View targetView;
    /**
     * Stays 0 when the loop in recordParent does not find the target among the parent's children.
     */
    private int childIndex;
    private ViewGroup.LayoutParams layoutParams;

    public ViewStateHelper(View targetView) {
        this.targetView = targetView;
    }

    /**
     * 记录父ViewContainer，用于子view的替换
     */
    private void recordParent() {
        // The params come from the target, so every swapped-in view gets the same size and
        // margins.
        layoutParams = targetView.getLayoutParams();
        //targetView的parent若为null，则使用RootView中ID为android.R.id.content的容器
        if (targetView.getParent() != null) {
            parentView = (ViewGroup) targetView.getParent();
        } else {
            parentView = (ViewGroup) targetView.getRootView().findViewById(android.R.id.content);
        }
        //记录child在parent中的index
        final int count = parentView.getChildCount();
        for (int index = 0; index < count; index++) {
            if (targetView == parentView.getChildAt(index)) {
                childIndex = index;
                break;
            }
        }
    }

    @Override
    public void restoreView() {
        showLayout(targetView);
    }

    @Override
    public void showLayout(View newView) {
        if (parentView == null) {
            recordParent();
        }
        Logger.log(TAG, "parentView=" + String.valueOf(parentView) + "targetView=" + newView);
        // The view now at the recorded index is the one to replace: either the target or an
        // earlier state view.
        final View oldView = parentView.getChildAt(childIndex);
        if (oldView == newView) {
            return;
        }
        //避免新view已有parent
        ViewGroup parent = (ViewGroup) newView.getParent();
        if (parent != null) {
            parent.removeView(newView);
        }
        if (oldView != null) {
            parentView.removeViewAt(childIndex);
        }
        // Inserting at the same index keeps sibling order. For example, a target at index 1 of
        // three children is replaced in the middle instead of being appended at the end.
        parentView.addView(newView, childIndex, layoutParams);
    }

    @Override
    public View inflate(@LayoutRes int layoutId) {
        // Inflating with a null root gives a view with no params of its own; showLayout supplies
        // the target's params when it adds the view.
        return LayoutInflater.from(targetView.getContext()).inflate(layoutId, null);
    }

    @Override
    public Context getContext() {
        return targetView.getContext();
    }

    @Override
    public View getView() {
        return targetView;
    }
}
