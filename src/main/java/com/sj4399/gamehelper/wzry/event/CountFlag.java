/*
 * Holds an int count and a boolean enabled; the constructor takes count first.
 */
package com.sj4399.gamehelper.wzry.event;

public class CountFlag {
    public boolean enabled;
    public int count;

    public CountFlag(int count, boolean enabled) {
        this.count = count;
        this.enabled = enabled;
    }
}
