/*
 * Groups an int code, a msg string and a TextFieldsEntity in data.
 */
package com.sj4399.gamehelper.wzry.data.model;

/**
 * 消息实体<br>
 */

public class NoticeEntity implements DisplayItem{

    public int code;
    public String msg;
    public TextFieldsEntity data;
}
