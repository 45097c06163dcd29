/*
 * A plain pair of strings, key and value.
 */
package com.sj4399.gamehelper.wzry.data.model;

/**
 * keyValue属性实体
 */
public class KeyValueEntity {
    public String key;
    public String value;

    /**
     * Leaves both fields null until they are assigned.
     */
    public KeyValueEntity() {
    }

    public KeyValueEntity(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
