/*
 * Callback that receives the clicked view, its data item and its position in a dropdown menu.
 */
package com.sj4399.gamehelper.wzry.app.widget.menu;

import android.view.View;

/**
 * 下拉菜单点击事件.
 *
 */
public interface DropdownMenuListener<T> {

    public void onItemClick(View view, T data, int position);
}
