/*
 * Pairs a dynamic id with both image forms used in DynamicInfoEntity: plain strings and
 * DynamicMediaEntity objects.
 */
package com.sj4399.gamehelper.wzry.data.model.dynamic;

import java.util.List;

public class DynamicImageEntity extends DynamicIdEntity {
    public List<String> imgList;
    public List<DynamicMediaEntity> mediaEntities;

    public DynamicImageEntity(String id, List<String> imgList, List<DynamicMediaEntity> mediaEntities) {
        super(id);
        this.imgList = imgList;
        this.mediaEntities = mediaEntities;
    }
}
