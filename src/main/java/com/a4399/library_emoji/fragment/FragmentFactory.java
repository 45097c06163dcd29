/*
 * Builds a new fragment for each emoji category name and passes the name to it as an argument.
 */
package com.a4399.library_emoji.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Makes the page of each emoji category.
 */
public class FragmentFactory {
    private static FragmentFactory factory;

    public static FragmentFactory getSingleFactoryInstance() {
        // Created lazily on the first call; later calls return the same factory.
        if (factory == null) {
            factory = new FragmentFactory();
        }
        return factory;
    }

    public Fragment getFragment(String categoryName) {
        Bundle args = new Bundle();
        // Each call makes a new fragment, and the categories differ only by the name stored under
        // this key.
        args.putString("EMOTION_CATEGORY_NAME", categoryName);
        return BaseFragment.newInstance(EmotionComplateFragment.class, args);
    }
}
