/*
 * Holds one int score in a public, reassignable field set by the constructor.
 */
package com.sj4399.gamehelper.wzry.event;

public class ScoreHolder {
    public int score;

    public ScoreHolder(int score) {
        this.score = score;
    }
}
