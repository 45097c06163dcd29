/*
 * Gson model for one page of exchange records: currentPage and hasNext drive paging, and list
 * holds the ExchangeRecordEntity rows of that page, or null when the key is absent.
 */
package com.sj4399.gamehelper.wzry.data.model.record;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

import java.util.List;

public class ExchangeRecordIndexEntity implements DisplayItem {

    @SerializedName("currentPage")
    public int currentPage;

    @SerializedName("hasNext")
    public boolean hasNext;

    @SerializedName("list")
    public List<ExchangeRecordEntity> list;

    @Override
    public String toString() {
        return "ExchangeRecordIndexEntity{" +
                "currentPage=" + currentPage +
                ", hasNext=" + hasNext +
                ", list=" + list +
                '}';
    }
}
