/*
 * Defines the one method that delivers a letter selection together with its position.
 */
package com.sj4399.gamehelper.wzry.app.ui.contacts.contactsletter;

/**
 * 字母索引条选中回调：index 为字母在索引条上的位置。
 */
public interface ISideBarSelectCallBack {
    void onSelectStr(int index, String selectStr);
}
