/*
 * Holds one int counter; the constructor always overwrites its zero initializer.
 */
package com.sj4399.gamehelper.wzry.event;

public class CounterHolder {
    public int counter = 0;

    public CounterHolder(int counter) {
        this.counter = counter;
    }
}
