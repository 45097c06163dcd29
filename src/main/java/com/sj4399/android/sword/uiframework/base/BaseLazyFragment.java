package com.sj4399.android.sword.uiframework.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * Fragment that loads its data the first time the user sees it: in a ViewPager when its page is
 * selected, in a show/hide container when it is shown, otherwise once its activity is created.
 * Later appearances call onUserVisible, disappearances onUserInvisible.
 */
public abstract class BaseLazyFragment extends BaseSimpleFragment {

    private boolean isPrepared;
    private boolean isFirstVisible = true;
    private boolean isVisibleNow;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        updateVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isVisibleNow) {
            isVisibleNow = false;
            onUserInvisible();
        }
    }

    private void updateVisibility() {
        if (!isPrepared) {
            return;
        }
        boolean visible = getUserVisibleHint() && !isHidden() && !isRemoving();
        if (visible == isVisibleNow) {
            return;
        }
        isVisibleNow = visible;
        if (visible) {
            if (isFirstVisible) {
                isFirstVisible = false;
                onFirstUserVisible();
            } else {
                onUserVisible();
            }
        } else {
            onUserInvisible();
        }
    }

    /**
     * The first time the fragment is seen; loads the data by default.
     */
    protected void onFirstUserVisible() {
        onLazyLoadData();
    }

    protected abstract void onLazyLoadData();

    protected abstract void onUserVisible();

    protected abstract void onUserInvisible();
}
