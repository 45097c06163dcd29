/*
 * Holds an int start and an int end, stored as passed, with the start first.
 */
package com.sj4399.gamehelper.wzry.event;

public class SpanBounds {
    public int start;
    public int end;

    public SpanBounds(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
