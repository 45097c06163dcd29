package com.sj4399.gamehelper.wzry.data.model.business;

//装备类型
public class EquipmentTypeEntity extends BaseBusinessEntity {
}
