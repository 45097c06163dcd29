/*
 * Gson model for the visit block: num is a count kept as the string the server sends, and list
 * holds the visitor entries; either one is null when its key is absent.
 */
package com.sj4399.gamehelper.wzry.data.model.personal;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

import java.util.List;

public class PersonalHomePageVisitIndexEntity implements DisplayItem {
    @SerializedName("num")
    public String num;

    @SerializedName("list")
    public List<PersonalHomePageVisitEntity> list;

    @Override
    public String toString() {
        return "PersonalHomePageVisitIndexEntity{" +
                "num=" + num +
                ", list=" + list +
                '}';
    }
}
