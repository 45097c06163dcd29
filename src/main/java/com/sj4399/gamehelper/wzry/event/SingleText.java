/*
 * Holds one text string in a public, reassignable field set by the constructor.
 */
package com.sj4399.gamehelper.wzry.event;

public class SingleText {
    public String text;


    public SingleText(String text) {
        this.text = text;
    }

}
