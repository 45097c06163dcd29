/*
 * Holds one int level in a public, reassignable field set by the constructor.
 */
package com.sj4399.gamehelper.wzry.event;

public class LevelHolder {
    public int level;

    public LevelHolder(int level) {
        this.level = level;
    }
}
