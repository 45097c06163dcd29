/*
 * Gson model for one page of news search results: page and hasNext for paging, keywords as a
 * string list, and list of SearchNewsEntity items; a list whose key is absent stays null.
 */
package com.sj4399.gamehelper.wzry.data.model.search;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchNewsIndexEntity {

    @SerializedName("page")
    public int page;

    @SerializedName("hasNext")
    public boolean hasNext;

    @SerializedName("keywords")
    public List<String> keywords;

    @SerializedName("list")
    public List<SearchNewsEntity> list;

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
