package cn.m4399.common.controller;

import cn.m4399.common.controller.fragment.BaseFragment;

/**
 * The host that shows the SDK's pages (BaseActivity); fragments switch pages and close through it.
 */
public interface FragmentNavigator {

    /**
     * @param flags 1 clears the back stack, 2 adds to the back stack, 4 animates
     */
    void showFragment(BaseFragment fragment, int flags);

    void dismiss();

    void onBackPressed();
}
