package com.sj4399.gamehelper.wzry.data.model;

/**
 * 实体基类
 */
public class BaseEntity implements DisplayItem{
}
