/*
 * Holds one url string in a public, reassignable field set by the constructor.
 */
package com.sj4399.gamehelper.wzry.event;

public class UrlHolder {
    public String url;

    public UrlHolder(String url) {
        this.url = url;
    }
}
