/*
 * Declares one boolean onBackPressed callback whose true and false meanings are set by its caller.
 */
package com.sj4399.android.sword.uiframework.base;

/**
 * 该方法用于Fragment处理自己的返回逻辑(onBackPressed)。
 * 在Activity的onBackPressed中返回熟人的true值，让Activity不执行onBackPressed,
 * 比如有弹出pop的情况，可以return true。
 */
public interface FragmentBackHandler {
    boolean onBackPressed();
}
