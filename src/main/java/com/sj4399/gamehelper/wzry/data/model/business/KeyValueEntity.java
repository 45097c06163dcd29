/*
 * A plain string key and value pair; the empty constructor leaves both null.
 */
package com.sj4399.gamehelper.wzry.data.model.business;

public class KeyValueEntity {
    public String key;
    public String value;

    public KeyValueEntity(){}

    public KeyValueEntity(String key, String value) {

        this.key = key;
        this.value = value;
    }
}
