package com.sj4399.android.sword.response;

import com.google.gson.annotations.SerializedName;

/**
 * Status part of every API answer: a code (10000 means success) and a message.
 * {@link ResponseData} adds the payload.
 */
public class ApiResponse {
    public static final int CODE_SUCCESS = 10000;

    @SerializedName("code")
    private int code;

    @SerializedName(value = "message", alternate = {"msg"})
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }
}
