/*
 * Holds one int tier in a public, reassignable field set by the constructor.
 */
package com.sj4399.gamehelper.wzry.event;

public class TierHolder {
    public int tier;

    public TierHolder(int tier) {
        this.tier = tier;
    }
}
