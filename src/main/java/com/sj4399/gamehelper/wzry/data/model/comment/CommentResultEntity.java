/*
 * Maps a JSON msg field into resultMessage, the only data this result carries.
 */
package com.sj4399.gamehelper.wzry.data.model.comment;

import com.google.gson.annotations.SerializedName;

public class CommentResultEntity {

    @SerializedName("msg")
    public String resultMessage;


    @Override
    public String toString() {
        return "CommentResultEntity{" +
                "msg='" + resultMessage + '\'' +
                '}';
    }
}
