package cn.m4399.common.controller;

import cn.m4399.common.controller.fragment.BaseFragment;

/**
 * Chooses the page that shows a schema.
 */
public abstract class FragmentProvider {

    public abstract BaseFragment createFragment(ControllerSchema schema);
}
