/*
 * Contract for a menu that can be shown, hidden and asked whether it is showing.
 */
package com.sj4399.gamehelper.wzry.app.widget.menu;

/**
 * 创建一个菜单.
 *
 */
public interface IMenuCreate {

    void show();

    void hideMenu();

    boolean isShowing();
}
