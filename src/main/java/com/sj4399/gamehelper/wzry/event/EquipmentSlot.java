/*
 * Pairs an int slot with an equipment entity reference; the constructor takes the slot first, then
 * the entity.
 */
package com.sj4399.gamehelper.wzry.event;

import com.sj4399.gamehelper.wzry.data.model.business.EquipmentEntity;

public class EquipmentSlot {
    public int slot;
    public EquipmentEntity equipment;

    public EquipmentSlot(int slot, EquipmentEntity equipment) {
        this.slot = slot;
        this.equipment = equipment;

    }
}
