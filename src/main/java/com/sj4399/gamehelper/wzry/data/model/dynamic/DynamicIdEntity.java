/*
 * Base class that holds the id. With no no-argument constructor, every subclass must pass an id
 * up.
 */
package com.sj4399.gamehelper.wzry.data.model.dynamic;

import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class DynamicIdEntity implements DisplayItem {

    public String id;

    public DynamicIdEntity(String id) {
        this.id = id;
    }
}
