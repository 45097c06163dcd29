/*
 * Holds one subtitle string in a public, reassignable field set by the constructor.
 */
package com.sj4399.gamehelper.wzry.event;

public class SubtitleHolder {
    public String subtitle;

    public SubtitleHolder(String subtitle) {
        this.subtitle = subtitle;
    }
}
