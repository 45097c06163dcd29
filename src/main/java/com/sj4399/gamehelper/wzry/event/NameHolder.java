/*
 * Holds one name string in a final field, fixed at construction.
 */
package com.sj4399.gamehelper.wzry.event;

public class NameHolder {
    public final String name;

    public NameHolder(String name) {
        this.name = name;
    }
}
