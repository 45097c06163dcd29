/*
 * Gson model for one visitor entry in the list of PersonalHomePageVisitIndexEntity. uid and nick
 * are strings, while identity and sex are ints that default to 0 when their keys are missing.
 */
package com.sj4399.gamehelper.wzry.data.model.personal;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class PersonalHomePageVisitEntity implements DisplayItem {
    @SerializedName("uid")
    public String uid;

    @SerializedName("nick")
    public String nick;

    @SerializedName("identity")
    public int identity;

    @SerializedName("sex")
    public int sex;

    @Override
    public String toString() {
        return "PersonalHomePageVisitEntity{" +
                "uid='" + uid + '\'' +
                ", nick='" + nick + '\'' +
                ", identity='" + identity + '\'' +
                ", sex=" + sex +
                '}';
    }
}
