/*
 * Post ban state: an integer status, a tip, and a second tip read from the key tip2.
 */
package com.sj4399.gamehelper.wzry.data.model;

import com.google.gson.annotations.SerializedName;

public class UserBanPostEntity implements DisplayItem {

    @SerializedName("status")
    public int status;

    @SerializedName("tip")
    public String tip;

    @SerializedName("tip2")
    public String tipExtra;

}
