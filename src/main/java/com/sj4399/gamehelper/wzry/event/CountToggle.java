/*
 * Holds an int count and a boolean enabled; the constructor takes count first.
 */
package com.sj4399.gamehelper.wzry.event;

public class CountToggle {
    public boolean enabled;
    public int count;

    public CountToggle(int count, boolean enabled) {
        this.count = count;
        this.enabled = enabled;
    }
}
