package com.sj4399.gamehelper.wzry.data.model;

import java.io.Serializable;

/**
 * 列表ITEM实体基类
 */
public interface DisplayItem extends Serializable{

}
