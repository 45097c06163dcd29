/*
 * Gson model for the profile block under "detail" in PersonalHomePageIndexEntity, with identity
 * data, relation flags, follower counts and energy values. Numeric fields are Java ints and flags
 * are booleans, so a key missing from the JSON leaves them 0 or false rather than null, while the
 * strings uid, nick and levelShow stay null. toString lists every field, so a logged instance
 * shows the whole parsed block.
 */
package com.sj4399.gamehelper.wzry.data.model.personal;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class PersonalHomePageDetailEntity implements DisplayItem {
    @SerializedName("uid")
    public String uid;
    @SerializedName("self")
    public boolean self;
    @SerializedName("follow")
    public boolean follow;
    @SerializedName("nick")
    public String nick;
    @SerializedName("identity")
    public int identity;
    @SerializedName("sex")
    public int sex;
    @SerializedName("followNum")
    public int followNum;
    @SerializedName("fanNum")
    public int fanNum;
    @SerializedName("levelShow")
    public String levelShow;

    /**
     * energyTime and leftTime are plain ints with no unit applied here; any conversion to a time
     * or duration is left to the code that reads them.
     */
    @SerializedName("energy")
    public int energy;
    @SerializedName("energyTime")
    public int energyTime;
    @SerializedName("energyFlag")
    public boolean energyFlag;
    @SerializedName("leftTime")
    public int leftTime;

    @Override
    public String toString() {
        return "PersonalHomePageDetailEntity{" +
                "uid='" + uid + '\'' +
                ", self=" + self +
                ", follow=" + follow +
                ", nick='" + nick + '\'' +
                ", identity=" + identity +
                ", sex=" + sex +
                ", followNum=" + followNum +
                ", fanNum=" + fanNum +
                ", levelShow='" + levelShow + '\'' +
                ", energy=" + energy +
                ", energyTime=" + energyTime +
                ", energyFlag=" + energyFlag +
                ", leftTime=" + leftTime +
                '}';
    }
}
