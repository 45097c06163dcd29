/*
 * Team member profile read by Gson. The JSON keys issigin, isonline and levelShow map onto the
 * fields signed, online and levelText.
 */
package com.sj4399.gamehelper.wzry.data.model;

import com.google.gson.annotations.SerializedName;

public class MemberProfileEntity {

    @SerializedName("uid")
    public String uid;
    @SerializedName("nick")
    public String nick;
    @SerializedName("sex")
    public String sex;
    @SerializedName("type")
    public String type;
    /**
     * signed and online stay false when their keys are missing.
     */
    @SerializedName("issigin")
    public boolean signed;
    @SerializedName("isonline")
    public boolean online;
    @SerializedName("contribution")
    public int contribution;
    @SerializedName("levelShow")
    public String levelText;
    @SerializedName("unallowed")
    public String unallowed;

}
