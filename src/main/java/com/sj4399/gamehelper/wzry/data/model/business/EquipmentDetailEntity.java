/*
 * Pairs one EquipmentEntity with its list of BaseAttribute values as a DisplayItem; the
 * constructor stores both references as given, and no other code here sets them.
 */
package com.sj4399.gamehelper.wzry.data.model.business;

import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

import java.util.ArrayList;

public class EquipmentDetailEntity implements DisplayItem {
    public EquipmentEntity equipmentEntity;
    public ArrayList<BaseAttribute> baseAttributes;

    public EquipmentDetailEntity(EquipmentEntity equipmentEntity, ArrayList<BaseAttribute> baseAttributes) {
        this.equipmentEntity = equipmentEntity;
        this.baseAttributes = baseAttributes;
    }
}
