/*
 * Single-method callback interface that passes the listener one int value.
 */
package com.a4399.library_emoji.listener;

public interface OnOperationListener {
    /**
     * 选中表情或者删除按钮时回调
     */
    void selectedFunction(int str);
}
