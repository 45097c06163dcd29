/*
 * Gson model for one page of video search results. It has the same shape as SearchNewsIndexEntity
 * but holds SearchResultEntity items. keywords is a string list, and page with hasNext drives
 * paging.
 */
package com.sj4399.gamehelper.wzry.data.model.search;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchResultIndexEntity {

    /**
     * 当前页标
     */
    @SerializedName("page")
    public int page;

    /**
     * 是否还有下一页
     */
    @SerializedName("hasNext")
    public boolean hasNext;

    @SerializedName("keywords")
    public List<String> keywords;

    @SerializedName("list")
    public List<SearchResultEntity> list;

    @Override
    public String toString() {
        return "SearchIndexEntity{" +
                "page=" + page +
                ", hasNext=" + hasNext +
                ", keywords=" + keywords +
                ", list=" + list +
                '}';
    }
}
