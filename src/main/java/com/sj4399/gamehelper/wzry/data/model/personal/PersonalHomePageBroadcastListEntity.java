/*
 * Gson model wrapping the JSON "list" array of strings as broadCastList.
 * PersonalHomePageIndexEntity uses it for its "broadcast" block, and a missing array leaves the
 * list null.
 */
package com.sj4399.gamehelper.wzry.data.model.personal;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

import java.util.List;

public class PersonalHomePageBroadcastListEntity implements DisplayItem {
    @SerializedName("list")
    public List<String> broadCastList;

    @Override
    public String toString() {
        return "PersonalHomePageBroadEntity{" +
                "broadCastList=" + broadCastList +
                '}';
    }
}
