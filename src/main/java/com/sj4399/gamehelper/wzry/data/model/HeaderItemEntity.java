/*
 * Holds an int icon and a title set through its constructors; the no-arg one leaves icon 0 and
 * title null.
 */
package com.sj4399.gamehelper.wzry.data.model;

public class HeaderItemEntity implements DisplayItem{

    public int icon;

    public String title;

    public HeaderItemEntity(){}

    public HeaderItemEntity(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }
}
