/*
 * Holds one int count; the constructor always overwrites its zero initializer with the argument.
 */
package com.sj4399.gamehelper.wzry.event;

public class ZeroCounter {
    public int count = 0;

    public ZeroCounter(int count) {
        this.count = count;
    }
}
