/*
 * Keeps a list of fragments in one container and shows one at a time by hiding the rest. The
 * constructor adds and hides each fragment, then selects index 0, so the list must be filled
 * before construction.
 */
package com.sj4399.android.sword.widget.tablayout.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * Adds all fragments to one container and shows only the selected one.
 */
public class FragmentTabSwitcher {

    private FragmentManager fragmentManager;

    private int containerId;

    private int currentIndex;

    private ArrayList<Fragment> fragments;

    public FragmentTabSwitcher(FragmentManager fm, int containerId, ArrayList<Fragment> fragments) {
        this.fragmentManager = fm;
        this.containerId = containerId;
        this.fragments = fragments;
        initFragments();
    }

    private void initFragments() {
        for (Fragment fragment : fragments) {
            // One committed transaction per fragment; commits run asynchronously, so the fragments
            // are attached after the call returns.
            fragmentManager.beginTransaction().add(containerId, fragment).hide(fragment).commit();
        }

        selectTab(0);
    }

    public void selectTab(int position) {
        // A position outside the list hides every fragment; each fragment gets its own
        // transaction.
        for (int i = 0; i < fragments.size(); i++) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            Fragment fragment = fragments.get(i);
            if (i == position) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
            ft.commit();
        }

        currentIndex = position;

    }

}
