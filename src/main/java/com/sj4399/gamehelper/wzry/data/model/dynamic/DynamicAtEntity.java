/*
 * Pairs a dynamic id, stored by DynamicIdEntity, with a list of DynamicUserEntity values passed in
 * by the caller.
 */
package com.sj4399.gamehelper.wzry.data.model.dynamic;

import java.util.List;

public class DynamicAtEntity extends DynamicIdEntity {

    public List<DynamicUserEntity> atEntities;

    public DynamicAtEntity(String id, List<DynamicUserEntity> atEntities) {
        super(id);
        this.atEntities = atEntities;
    }
}
