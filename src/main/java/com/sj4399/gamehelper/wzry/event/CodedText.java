/*
 * Pairs an int code with a text string; the constructor takes the code first, then the text.
 */
package com.sj4399.gamehelper.wzry.event;

public class CodedText {
    public String text;
    public int code;

    public CodedText(int code, String text) {
        this.code = code;
        this.text = text;
    }
}
