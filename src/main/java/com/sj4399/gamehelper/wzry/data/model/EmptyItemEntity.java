package com.sj4399.gamehelper.wzry.data.model;

/**
 *  空数据填充实体
 */

public class EmptyItemEntity implements DisplayItem {
}
