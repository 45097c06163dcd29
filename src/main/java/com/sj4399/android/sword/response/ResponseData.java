/*
 * Extends ApiResponse with a typed payload that Gson reads from the JSON field "data", and prints
 * it together with the inherited code and message.
 */
package com.sj4399.android.sword.response;

import com.google.gson.annotations.SerializedName;

public class ResponseData<T> extends ApiResponse {
    @SerializedName("data")
    private T data;

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ResponseData{" +
                "code=" + getCode() +
                "message=" + getMessage() +
                "data=" + data +
                '}';
    }
}
