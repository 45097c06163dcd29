/*
 * Pairs an int row with a label string; the constructor takes the row first.
 */
package com.sj4399.gamehelper.wzry.event;

public class RowLabel {
    public int row;
    public String label;

    public RowLabel(int row, String label) {
        this.row = row;
        this.label = label;
    }
}
