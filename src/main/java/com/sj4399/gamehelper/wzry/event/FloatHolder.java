/*
 * Holds one float value in a public, reassignable field set by the constructor.
 */
package com.sj4399.gamehelper.wzry.event;

public class FloatHolder {
    public float value;

    public FloatHolder(float value) {
        this.value = value;
    }
}
