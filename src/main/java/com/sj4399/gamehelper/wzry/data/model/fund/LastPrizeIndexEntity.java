/*
 * Holds one paged response: the hasNext and page values, a login value kept as a string, a top
 * LastPrizeTopEntity read from "prize", and a list of LastPrizeListEntity.
 */
package com.sj4399.gamehelper.wzry.data.model.fund;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.LastPrizeListEntity;

import java.util.List;

public class LastPrizeIndexEntity implements DisplayItem {

    @SerializedName("hasNext")
    public boolean hasNext;
    @SerializedName("page")
    public int page;
    /**
     * login is a String here, unlike the boolean login in FundHomeEntity and FundSkinIndexEntity.
     */
    @SerializedName("login")
    public String login;
    @SerializedName("prize")
    public LastPrizeTopEntity prize;
    @SerializedName("list")
    public List<LastPrizeListEntity> list;

    /**
     * The debug text covers only login, prize and list. hasNext and page are left out.
     */
    @Override
    public String toString() {
        return "LastPrizeIndexEntity{" +
            "login='" + login + '\'' +
            ", prize=" + prize +
            ", list=" + list +
            '}';
    }
}
