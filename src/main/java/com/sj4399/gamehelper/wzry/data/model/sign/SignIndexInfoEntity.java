/*
 * Aggregates the sign-in home response: Gson fills the SignIn object, the menu entries and the
 * carousel entries from one JSON body, and toString nests each part's own toString.
 */
package com.sj4399.gamehelper.wzry.data.model.sign;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

import java.util.List;

/**
 * 签到首页 数据
 */
public class SignIndexInfoEntity implements DisplayItem {
    @SerializedName("SignIn")
    public SignInEntity signIn;
    @SerializedName("menu")
    public List<SignMenuEntity> menu;
    @SerializedName("carousel")
    public List<CarouselEntity> carousel;

    @Override
    public String toString() {
        return "SignIndexInfoEntity{" +
                "signIn=" + signIn +
                ", menu=" + menu +
                ", carousel=" + carousel +
                '}';
    }
}
