package com.sj4399.gamehelper.wzry.data.model;

/**
 * 列表item间隔
 */
public class ListIntervalEntity implements DisplayItem {
}
