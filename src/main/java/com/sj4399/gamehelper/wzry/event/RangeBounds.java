/*
 * Holds an int minValue and an int maxValue, stored as passed, with the minimum first.
 */
package com.sj4399.gamehelper.wzry.event;

public class RangeBounds {
    public int minValue;
    public int maxValue;

    public RangeBounds(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }
}
