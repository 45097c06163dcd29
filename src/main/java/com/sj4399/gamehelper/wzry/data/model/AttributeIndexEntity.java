/*
 * Holds attribute index data in three public fields: a list of base attributes, and heroes and
 * equipment, each grouped in a map keyed by a category string.
 */
package com.sj4399.gamehelper.wzry.data.model;

import com.sj4399.gamehelper.wzry.data.model.business.BaseAttribute;
import com.sj4399.gamehelper.wzry.data.model.business.EquipmentEntity;
import com.sj4399.gamehelper.wzry.data.model.business.HeroEntity;

import java.util.List;
import java.util.Map;

/**
 * 属性索引数据
 */

public class AttributeIndexEntity {

    public List<BaseAttribute> attributes;
    /**
     * Each map value is the list of heroes for one category key.
     */
    public Map<String, List<HeroEntity>> heroesByCategory;
    public Map<String, List<EquipmentEntity>> equipmentsByCategory;

}
