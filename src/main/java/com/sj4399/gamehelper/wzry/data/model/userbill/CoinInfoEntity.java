/*
 * A page of coin records: the page number, whether another page follows, and that page's
 * CoinEntity list.
 */
package com.sj4399.gamehelper.wzry.data.model.userbill;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

import java.util.List;

public class CoinInfoEntity implements DisplayItem {

    /**
     * Primitive, so it reads as false when "hasNext" is missing.
     */
    @SerializedName("hasNext")
    public boolean hasNext;

    @SerializedName("page")
    public int page;

    @SerializedName("list")
    public List<CoinEntity> list;

    @Override
    public String toString() {
        return "CoinInfoEntity{" +
                "list=" + this.list +
                '}';
    }
}
