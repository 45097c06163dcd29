/*
 * Holds one float that Gson reads from the JSON key "list".
 */
package com.sj4399.gamehelper.wzry.data.model.fund;

import com.google.gson.annotations.SerializedName;

public class FundListValueEntity {
    @SerializedName("list")
    public float listValue;
}
