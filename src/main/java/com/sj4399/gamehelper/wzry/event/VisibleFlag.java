/*
 * Holds one boolean visible in a public, reassignable field set by the constructor.
 */
package com.sj4399.gamehelper.wzry.event;

public class VisibleFlag {
    public boolean visible;

    public VisibleFlag(boolean visible) {
        this.visible = visible;
    }

}
