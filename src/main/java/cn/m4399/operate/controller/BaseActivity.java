/*
 * Abstract host activity that shows one fragment at a time in a container and lets fragments
 * navigate through it. onCreate lets the subclass set up its view, applies the configured
 * orientation and picks the first fragment from the schema extra, or the no-network schema when
 * offline. showFragment replaces the container content according to flag bits. Back presses reach
 * cancelable fragments first, then pop the stack or finish the activity.
 */
package cn.m4399.operate.controller;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import cn.m4399.common.util.NetworkUtils2;
import cn.m4399.common.util.ResourceHelper;
import cn.m4399.common.controller.ControllerSchema;
import cn.m4399.common.controller.FragmentNavigator;
import cn.m4399.common.controller.fragment.BaseFragment;
import cn.m4399.operate.OperateCenter;

import java.util.List;

/**
 * 登录、注册申请页面，不规定具体的界面，只处理通过不用的 {@code schema}
 * 规定统一的界面处理（统一管理）
 */
public abstract class BaseActivity extends FragmentActivity implements FragmentNavigator {

    protected abstract void setupView();

    protected abstract BaseFragment createFragment(ControllerSchema schema);

    /**
     * Static, so it holds the id resolved by the most recently created instance.
     */
    private static int containerId;
    // Activity是否处于暂停状态
    private boolean paused;
    private BaseFragment currentFragment;
    private BaseFragment pendingFragment;
    private int pendingFlags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化界面控件
        setupView();
        // 锁定界面方向 - 强制方向
        setRequestedOrientation(OperateCenter.getInstance().getConfig().getOrientation());
        containerId = ResourceHelper.getId("fragment_container");

        BaseFragment fragment;
        // With no network, the intent's schema is ignored and schema 4 shows the network error
        // fragment.
        if (!NetworkUtils2.isNetworkAvailable()) {
            // 4: 无网络
            fragment = createFragment(new LoginSchema(4));
        } else {
            fragment = createFragment(getSchema());
        }
        // 传递启动参数
        fragment.setArguments(getIntent().getExtras());
        // Flags 0 mean no stack clearing, no back stack entry and no animation.
        showFragment(fragment, 0);
    }


    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
    }


    /**
     * 获取当前Schema数据
     */
    private ControllerSchema getSchema() {
        return (ControllerSchema) getIntent().getSerializableExtra("schema");
    }

    @Override
    public void showFragment(BaseFragment fragment, int flags) {
        // Recorded even when the switch is deferred, so onBackPressed checks the fragment that was
        // requested.
        currentFragment = fragment;
        // 无法切换时暂存 fragment 和标记
        if (fragment == null || paused) {
            pendingFragment = fragment;
            pendingFlags = flags;
            return;
        }

        FragmentManager fm = getSupportFragmentManager();

        // Set the current fragment as the parent if it's not null.
        BaseFragment currentFragment = (BaseFragment) getVisibleFragment();
        if (currentFragment != null) {
            fragment.setParentFragment(currentFragment);
        }

        // If we have to clear the stack when launching the new fragment.
        if (shouldPopBackStack(flags)) {
            // popBackStack only queues a pop, so the entry count stays fixed during the loop and
            // one pop is queued for each existing entry.
            for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
                fm.popBackStack();
            }
        }

        FragmentTransaction transaction = fm.beginTransaction();
        // 支持动画
        transaction.setTransition(shouldAnimate(flags) ? FragmentTransaction.TRANSIT_FRAGMENT_OPEN : FragmentTransaction.TRANSIT_NONE);

        // 切换界面 [无同步问题]
        fragment.setController(this);
        transaction.replace(containerId, fragment);

        // Support add the current fragment to back stack if needed.
        if (shouldAddToBackStack(flags)) {
            // The current time serves as the back stack entry name.
            transaction.addToBackStack(String.valueOf(System.currentTimeMillis()));
        }

        try {
            // Allowing state loss lets the commit go ahead after state was saved; any exception
            // closes the activity instead.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void dismiss() {
        finish();

        // Clear the reference of fragments.
        pendingFragment = null;
        currentFragment = null;
    }

    @Override
    public void onBackPressed() {
        // A non-cancelable fragment swallows the back press entirely, and with an empty back stack
        // the press finishes the activity.
        if (currentFragment.isCancelable()) {
            BaseFragment currentFragment = (BaseFragment) getVisibleFragment();
            if (currentFragment != null) {
                currentFragment.onCancelled();
            }
            FragmentManager fm = getSupportFragmentManager();
            if (fm.getBackStackEntryCount() > 0) {
                fm.popBackStack();
            } else {
                finish();
            }
        }
    }


    private Fragment getVisibleFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments == null) {
            return null;
        }
        // Returns the first non-null visible fragment in the manager's list order.
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible())
                return fragment;
        }
        return null;
    }


    /**
     * Flag bits: 1 clears the back stack, 2 adds the transaction to it, and 4 animates. For
     * example, flags 6 add to the stack with an open transition but keep the earlier entries.
     */
    private boolean shouldPopBackStack(int mask) {
        return (mask & 1) > 0;
    }

    private boolean shouldAddToBackStack(int mask) {
        return (mask & 2) > 0;
    }

    private boolean shouldAnimate(int mask) {
        return (mask & 4) > 0;
    }
}
