/*
 * Holds one int sort in a public, reassignable field set by the constructor.
 */
package com.sj4399.gamehelper.wzry.event;

public class SortHolder {
    public int sort;

    public SortHolder(int sort) {
        this.sort = sort;
    }

}
