/*
 * Holds an int score and an optional label string.
 */
package com.sj4399.gamehelper.wzry.event;

public class ScoredLabel {
    public String label;
    public int score;

    /**
     * With this form the label stays null.
     */
    public ScoredLabel(int score) {
        this.score = score;
    }

    public ScoredLabel(int score, String label) {
        this.score = score;
        this.label = label;
    }
}
