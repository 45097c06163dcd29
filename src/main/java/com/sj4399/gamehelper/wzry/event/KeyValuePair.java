/*
 * Pairs a key string with a value string; the constructor takes the key first.
 */
package com.sj4399.gamehelper.wzry.event;

public class KeyValuePair {
    public String key;
    public String value;

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }

}
