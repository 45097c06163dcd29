/*
 * Holds an int count and a boolean enabled as the base of PrimaryIntFlag and SecondaryIntFlag,
 * which forward to it.
 */
package com.sj4399.gamehelper.wzry.event;

public class IntFlagBase {
    public int count;
    public boolean enabled;

    public IntFlagBase(int count, boolean enabled) {
        this.count = count;
        this.enabled = enabled;
    }
}
