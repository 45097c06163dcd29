package com.sj4399.gamehelper.wzry.data.model;

/**
 * 空的data
 */
public class EmptyEntity {
}
