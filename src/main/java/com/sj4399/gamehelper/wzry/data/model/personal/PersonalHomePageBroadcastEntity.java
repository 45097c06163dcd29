/*
 * Gson model with a single string that is filled from the JSON key "aa" and stored as
 * broadCastText; a missing key leaves it null.
 */
package com.sj4399.gamehelper.wzry.data.model.personal;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class PersonalHomePageBroadcastEntity implements DisplayItem {
    @SerializedName("aa")
    public String broadCastText;

    @Override
    public String toString() {
        return "PersonalHomePageBroadCastEntity{" +
                "broadCastText=" + broadCastText +
                '}';
    }
}
