/*
 * Holds a mutable int index and a final boolean active; the constructor takes the index first.
 */
package com.sj4399.gamehelper.wzry.event;

public class IndexFlag {
    public final boolean active;
    public int index;

    public IndexFlag(int index, boolean active) {
        this.index = index;
        this.active = active;
    }


}
