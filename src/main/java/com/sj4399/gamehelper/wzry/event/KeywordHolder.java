/*
 * Holds one keyword string in a public, reassignable field set by the constructor.
 */
package com.sj4399.gamehelper.wzry.event;

public class KeywordHolder {
    public String keyword;

    public KeywordHolder(String keyword) {
        this.keyword = keyword;
    }
}
