/*
 * Holds one title string in a public, reassignable field set by the constructor.
 */
package com.sj4399.gamehelper.wzry.event;

public class TitleHolder {
    public String title;

    public TitleHolder(String title) {
        this.title = title;
    }
}
