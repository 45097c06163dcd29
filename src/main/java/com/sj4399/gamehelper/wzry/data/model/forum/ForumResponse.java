/*
 * Generic forum reply wrapper with code, msg and a result of type T; isSuccess treats only code
 * 100 as success.
 */
package com.sj4399.gamehelper.wzry.data.model.forum;

import com.google.gson.annotations.SerializedName;

public class ForumResponse<T> {

    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;

    @SerializedName("result")
    public T result;

    /**
     * A missing code stays 0, so isSuccess returns false.
     */
    public boolean isSuccess() {
        return code == 100;
    }

    @Override
    public String toString() {
        return "ForumResponseData{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", result=" + result +
                '}';
    }
}
