/*
 * Holds one int progress in a public, reassignable field set by the constructor.
 */
package com.sj4399.gamehelper.wzry.event;

public class ProgressHolder {
    public int progress;

    public ProgressHolder(int progress) {
        this.progress = progress;
    }
}
