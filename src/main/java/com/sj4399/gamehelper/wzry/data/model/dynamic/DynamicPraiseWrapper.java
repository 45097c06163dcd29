/*
 * Reads the JSON value under praise as T; Gson needs the full parameterized type.
 */
package com.sj4399.gamehelper.wzry.data.model.dynamic;

import com.google.gson.annotations.SerializedName;

public class DynamicPraiseWrapper<T> {

    @SerializedName("praise")
    public T praise;
}
