/*
 * Gson model for one page of messages: the page number, a hasNext flag for paging, the flag read
 * from words_open into open, and the list of message details.
 */
package com.sj4399.gamehelper.wzry.data.model.personal;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

import java.util.List;

public class PersonalMessageEntity implements DisplayItem {
    @SerializedName("hasNext")
    public boolean hasNext;

    @SerializedName("page")
    public int page;

    @SerializedName("words_open")
    public boolean open;

    @SerializedName("list")
    public List<PersonalMessageDetailEntity> list;
}
