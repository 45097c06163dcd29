/*
 * Holds a Header object and a customize string; Header declares no members.
 */
package com.sj4399.gamehelper.wzry.data.model;

/**
 * 消息实体<br>
 */

public class NoticeIMCustomEntity implements DisplayItem{

    public class Header{
    }

    public Header header;
    public String customize;
}
