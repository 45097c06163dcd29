/*
 * Holds one call record as four strings built by the constructor; CallRecordStore passes the row's
 * name, number, date and _id in that order.
 */
package com.sj4399.gamehelper.wzry.data.model.accessibility;

import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

/**
 * 游戏时拦截的一条来电记录：联系人、号码、时间（秒）。
 */
public class PhoneInfoEntity implements DisplayItem {
    public String name;
    public String number;
    public String date;
    public String id;

    public PhoneInfoEntity(String name, String number, String date, String id) {
        this.name = name;
        this.number = number;
        this.date = date;
        this.id = id;
    }
}
