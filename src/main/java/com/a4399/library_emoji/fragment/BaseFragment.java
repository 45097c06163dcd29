/*
 * Creates fragments by reflection with an arguments Bundle attached, and copies those arguments
 * into a field when the fragment is created.
 */
package com.a4399.library_emoji.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * The emoji board's fragments; args holds the arguments they were made with.
 */
public class BaseFragment extends Fragment {
    protected Bundle args;

    public static <T extends BaseFragment> T newInstance(Class<T> fragmentClass, Bundle args) {
        try {
            // Class.newInstance needs a public no-argument constructor, which the framework also
            // needs to recreate the fragment.
            T fragment = fragmentClass.newInstance();
            fragment.setArguments(args);
            return fragment;
        } catch (Exception e) {
            // Any reflection failure, such as an abstract class or a missing constructor, becomes
            // an unchecked error that names the class.
            throw new IllegalArgumentException("Cannot make " + fragmentClass, e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // args is null until onCreate runs, and stays null if no Bundle was set.
        args = getArguments();
    }
}
