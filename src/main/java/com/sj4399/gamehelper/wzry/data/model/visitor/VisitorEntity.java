/*
 * One record in the visitor list, with its ids, nickname, identity and sex codes, follow flag,
 * date and level text.
 */
package com.sj4399.gamehelper.wzry.data.model.visitor;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class VisitorEntity implements DisplayItem {
    @SerializedName("id")
    public String id;

    /**
     * Kept separate from the record's own id.
     */
    @SerializedName("uid")
    public String uid;

    @SerializedName("nick")
    public String nick;

    @SerializedName("identity")
    public int identity;

    @SerializedName("sex")
    public int sex;

    @SerializedName("follow")
    public boolean follow;

    /**
     * Read as a long from "date", while the other text fields here are strings.
     */
    @SerializedName("date")
    public long date;

    @SerializedName("levelShow")
    public String levelShow;

    /**
     * Leaves out levelShow.
     */
    @Override
    public String toString() {
        return "VisitorEntity{" +
                "id='" + id + '\'' +
                ", uid='" + uid + '\'' +
                ", nick='" + nick + '\'' +
                ", identity=" + identity +
                ", sex=" + sex +
                ", follow=" + follow +
                ", date=" + date +
                '}';
    }
}
