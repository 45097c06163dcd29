/*
 * Holds one int index in a public, reassignable field set by the constructor.
 */
package com.sj4399.gamehelper.wzry.event;

public class IndexHolder {
    public int index;

    public IndexHolder(int index) {
        this.index = index;
    }

}
