/*
 * A generic page of items that Gson reads from the keys page, hasNext and list, where T is the
 * element type of the list.
 */
package com.sj4399.gamehelper.wzry.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * data model
 */
public class PageListEntity<T> {
    @SerializedName("page")
    public int page;
    @SerializedName("hasNext")
    public boolean hasNext;
    /**
     * list is null, not empty, when the key is missing.
     */
    @SerializedName("list")
    public List<T> list;

    @Override
    public String toString() {
        return "DataListResponse{" +
                "page=" + page +
                ", hasNext=" + hasNext +
                ", list=" + list +
                '}';
    }

}
