/*
 * Wraps the "dynamic" key as a paged list of VisitorEntity records, and toString prints that
 * wrapped list object.
 */
package com.sj4399.gamehelper.wzry.data.model.visitor;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;

public class VisitorIndexEntity implements DisplayItem {

    @SerializedName("dynamic")
    public PageListEntity<VisitorEntity> dynamic;

    @Override
    public String toString() {
        return "VisitorIndexEntity{" +
                "dynamic=" + dynamic +
                '}';
    }
}
