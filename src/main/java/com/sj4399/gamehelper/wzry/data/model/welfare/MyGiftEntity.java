/*
 * A gift the user holds, with title, content, time and a code, all strings from JSON; it is not a
 * DisplayItem.
 */
package com.sj4399.gamehelper.wzry.data.model.welfare;

import com.google.gson.annotations.SerializedName;

public class MyGiftEntity {

    @SerializedName("id")
    public String id;

    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;

    @SerializedName("time")
    public String time;

    @SerializedName("code")
    public String code;

    /**
     * Prints every field, the code included.
     */
    @Override
    public String toString() {
        return "MyGiftEntity{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", time='" + time + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
