/*
 * Holds one contact record parsed by Gson, with each field bound to the JSON key in its
 * annotation. Because the class keeps Java's implicit no-argument constructor, Gson starts from
 * the field initializers. So isCheck, index and contains stay false, -1 and an empty string when
 * those keys are absent.
 */
package com.sj4399.gamehelper.wzry.data.model.contact;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class ContactEntity implements DisplayItem {
    @SerializedName("id")
    public String id;
    @SerializedName("uid")
    public String uid;
    @SerializedName("nick")
    public String nick;
    @SerializedName("identity")
    public int identity;
    @SerializedName("sex")
    public int sex;
    @SerializedName("firstLetter")
    public String firstLetter;
    @SerializedName("isCheck")
    public boolean isCheck = false;
    @SerializedName("index")
    public int index = -1;
    @SerializedName("contains")
    public String contains = "";


    /**
     * Prints every field, with string values in single quotes, for example nick='abc'.
     */
    @Override
    public String toString() {
        return "ContactEntity{" +
                "id='" + id + '\'' +
                ", uid='" + uid + '\'' +
                ", nick='" + nick + '\'' +
                ", identity=" + identity +
                ", sex=" + sex +
                ", firstLetter='" + firstLetter + '\'' +
                ", isCheck=" + isCheck +
                ", index=" + index +
                ", contains='" + contains + '\'' +
                '}';
    }
}
