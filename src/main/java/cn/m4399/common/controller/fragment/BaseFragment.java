/*
 * Base dialog fragment that reads its arguments in onCreate and holds the navigator, which
 * onDestroy clears.
 */
package cn.m4399.common.controller.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import cn.m4399.common.controller.FragmentNavigator;

public abstract class BaseFragment extends DialogFragment {

    protected View rootView;

    protected Bundle args;
    protected int schemaType;
    protected FragmentNavigator controller;

    protected BaseFragment parentFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    public void setController(FragmentNavigator controller) {
        this.controller = controller;
    }

    public void setParentFragment(BaseFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    /**
     * Empty hook that subclasses override to react to cancellation.
     */
    public void onCancelled() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Callbacks that run after this must check controller for null, as
        // WebViewFragment.showNetworkError does.
        this.controller = null;
    }

    /**
     * Called from onCreate, before any view exists.
     */
    protected abstract void readArguments();
}
