/*
 * Holds one text string in a public, reassignable field set by the constructor.
 */
package com.sj4399.gamehelper.wzry.event;

public class TextWrapper {
    public String text;

    public TextWrapper(String text) {
        this.text = text;
    }
}
