/*
 * Holds one int rank in a public, reassignable field set by the constructor.
 */
package com.sj4399.gamehelper.wzry.event;

public class RankHolder {
    public int rank;

    public RankHolder(int rank) {
        this.rank = rank;
    }
}
