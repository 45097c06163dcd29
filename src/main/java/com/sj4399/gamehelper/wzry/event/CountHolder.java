/*
 * Holds one int count in a public, reassignable field set by the constructor.
 */
package com.sj4399.gamehelper.wzry.event;

public class CountHolder {
    public int count;

    public CountHolder(int count) {
        this.count = count;
    }
}
