/*
 * Adds nothing to IntFlagBase; it only forwards count and enabled to the base constructor.
 */
package com.sj4399.gamehelper.wzry.event;

public class PrimaryIntFlag extends IntFlagBase {

    public PrimaryIntFlag(int count, boolean enabled) {
        super(count, enabled);
    }

}
