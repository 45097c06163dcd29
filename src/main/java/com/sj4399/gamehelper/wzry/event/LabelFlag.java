/*
 * Pairs a label string with a boolean enabled; the constructor takes the label first.
 */
package com.sj4399.gamehelper.wzry.event;

public class LabelFlag {
    public boolean enabled;
    public String label;

    public LabelFlag(String label, boolean enabled) {
        this.enabled = enabled;
        this.label = label;
    }
}
