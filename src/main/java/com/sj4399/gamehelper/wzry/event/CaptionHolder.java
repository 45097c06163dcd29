/*
 * Holds one caption string; with no declared constructor, caption starts null until assigned.
 */
package com.sj4399.gamehelper.wzry.event;

public class CaptionHolder {
    public String caption;
}
