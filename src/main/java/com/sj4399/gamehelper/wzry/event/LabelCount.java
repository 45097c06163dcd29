/*
 * Pairs a label string with an int count; the constructor takes the label first.
 */
package com.sj4399.gamehelper.wzry.event;

public class LabelCount {
    public String label;
    public int count;

    public LabelCount(String label, int count) {
        this.label = label;
        this.count = count;
    }
}
