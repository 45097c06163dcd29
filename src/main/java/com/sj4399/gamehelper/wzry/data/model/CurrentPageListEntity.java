/*
 * A generic page of items whose page number Gson reads from the JSON key currentPage, not page,
 * along with a hasNext flag and the list itself.
 */
package com.sj4399.gamehelper.wzry.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * data model
 */
public class CurrentPageListEntity<T> {

    @SerializedName("currentPage")
    public int page;
    @SerializedName("hasNext")
    public boolean hasNext;
    @SerializedName("list")
    public List<T> list;

    @Override
    public String toString() {
        // The label is DataListResponse, the same one PageListEntity prints, so a log line alone
        // does not show which class produced it.
        return "DataListResponse{" +
                "page=" + page +
                ", hasNext=" + hasNext +
                ", list=" + list +
                '}';
    }
}
