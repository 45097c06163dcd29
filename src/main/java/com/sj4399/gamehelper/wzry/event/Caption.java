/*
 * Holds one text string; with no declared constructor, text starts null until assigned.
 */
package com.sj4399.gamehelper.wzry.event;

public class Caption {
    public String text;
}
