/*
 * Holds one int height in a public, reassignable field set by the constructor.
 */
package com.sj4399.gamehelper.wzry.event;

public class HeightHolder {
    public int height;

    public HeightHolder(int height) {
        this.height = height;
    }
}
