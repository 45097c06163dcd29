/*
 * Holds a member's ban time as a string read from the JSON key time.
 */
package com.sj4399.gamehelper.wzry.data.model;

import com.google.gson.annotations.SerializedName;

public class TeamMemberBanTimeEntity implements DisplayItem{

    @SerializedName("time")
    public String banTime;
}
