package com.sj4399.android.sword.uiframework.mvp.view;

import android.content.Context;

/**
 * SfBaseView是所有view视图的父接口
 */
public interface SfBaseView {

    /**
     * Return the Context this view use
     *
     * @return current context of the view
     */
    Context getCurrentContext();

}
