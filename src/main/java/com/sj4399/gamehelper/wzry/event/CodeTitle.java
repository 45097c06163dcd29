package com.sj4399.gamehelper.wzry.event;

/**
 * The constructor never sets size, so it stays 0 until assigned.
 */
public class CodeTitle {
    public int size;
    public int code;
    public String title;

    public CodeTitle(int code, String title) {
        this.code = code;
        this.title = title;
    }

}
