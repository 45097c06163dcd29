/*
 * Pairs a dynamic id with a caller-supplied list of users, the same shape as praiseEntities in
 * DynamicContentEntity.
 */
package com.sj4399.gamehelper.wzry.data.model.dynamic;

import java.util.List;

public class DynamicPraiseEntity extends DynamicIdEntity {

    public List<DynamicUserEntity> praiseEntities;

    public DynamicPraiseEntity(String id, List<DynamicUserEntity> praiseEntities) {
        super(id);
        this.praiseEntities = praiseEntities;
    }
}
