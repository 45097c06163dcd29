/*
 * Carries one string result that Gson reads from the JSON key get.
 */
package com.sj4399.gamehelper.wzry.data.model;

import com.google.gson.annotations.SerializedName;

public class GetResultEntity {

    @SerializedName("get")
    public String result;
}
