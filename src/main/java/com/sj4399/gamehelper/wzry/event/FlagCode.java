/*
 * Holds a final int code and a mutable boolean flag; the constructor takes the flag first.
 */
package com.sj4399.gamehelper.wzry.event;

public class FlagCode {
    public final int code;
    public boolean flag;

    public FlagCode(boolean flag, int code) {
        this.flag = flag;
        this.code = code;
    }
}
