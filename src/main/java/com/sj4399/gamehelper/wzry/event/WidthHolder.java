/*
 * Holds one int width in a public, reassignable field set by the constructor.
 */
package com.sj4399.gamehelper.wzry.event;

public class WidthHolder {
    public int width;

    public WidthHolder(int width) {
        this.width = width;
    }
}
