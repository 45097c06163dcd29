/*
 * Holds one tag string in a public, reassignable field set by the constructor.
 */
package com.sj4399.gamehelper.wzry.event;

public class TagHolder {
    public String tag;

    public TagHolder(String tag) {
        this.tag = tag;
    }
}
