/*
 * Holds one int code in a public, reassignable field set by the constructor.
 */
package com.sj4399.gamehelper.wzry.event;

public class CodeHolder {
    public int code;

    public CodeHolder(int code) {
        this.code = code;
    }
}
