/*
 * Maps one reply from JSON into string fields: id, uid, username, two time fields, ip, channel,
 * user agent and reply text. It is typed as a DisplayItem.
 */
package com.sj4399.gamehelper.wzry.data.model.comment;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class ReplyItemEntity implements DisplayItem{
    @SerializedName("id")
    public String id;
    @SerializedName("uid")
    public String uid;
    @SerializedName("username")
    public String username;
    /**
     * timeu and time are both kept as raw strings, and nothing here parses or converts them.
     */
    @SerializedName("timeu")
    public String timeu;
    @SerializedName("time")
    public String time;
    @SerializedName("ip")
    public String ip;
    @SerializedName("channel")
    public String channel;
    /**
     * The JSON key user_agent maps to the camel-case userAgent field.
     */
    @SerializedName("user_agent")
    public String userAgent;
    @SerializedName("reply")
    public String reply;

    @Override
    public String toString() {
        return "ReplyItemEntity{" +
                "id='" + id + '\'' +
                ", uid='" + uid + '\'' +
                ", username='" + username + '\'' +
                ", timeu='" + timeu + '\'' +
                ", time='" + time + '\'' +
                ", ip='" + ip + '\'' +
                ", channel='" + channel + '\'' +
                ", userAgent='" + userAgent + '\'' +
                ", reply='" + reply + '\'' +
                '}';
    }
}
