/*
 * Holds one int offset in a public, reassignable field set by the constructor.
 */
package com.sj4399.gamehelper.wzry.event;

public class OffsetHolder {
    public int offset;

    public OffsetHolder(int offset) {
        this.offset = offset;
    }


}
