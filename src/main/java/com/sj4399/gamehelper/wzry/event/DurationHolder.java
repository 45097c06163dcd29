/*
 * Holds one int duration in a public, reassignable field set by the constructor.
 */
package com.sj4399.gamehelper.wzry.event;

public class DurationHolder {
    public int duration;

    public DurationHolder(int duration) {
        this.duration = duration;
    }
}
