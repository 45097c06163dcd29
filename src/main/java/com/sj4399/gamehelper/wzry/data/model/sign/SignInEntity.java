/*
 * Models sign-in state as Gson reads it: a day count kept as a string, a boolean for today, and a
 * per-day coin table held in nested EveryDayCoinsEntity items.
 */
package com.sj4399.gamehelper.wzry.data.model.sign;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

import java.util.List;

public class SignInEntity implements DisplayItem {
    @SerializedName("days")
    public String days;
    /**
     * JSON key today maps to isSign; toString leaves this flag out.
     */
    @SerializedName("today")
    public boolean isSign;
    @SerializedName("ini")
    public List<EveryDayCoinsEntity> everyDayCoinsEntity;

    @Override
    public String toString() {
        return "SignInEntity{" +
                "days='" + days + '\'' +
                ", everyDayCoinsEntityList=" + everyDayCoinsEntity +
                '}';
    }

    /**
     * One row of the ini table, pairing an int day with an int coins value.
     */
    public static class EveryDayCoinsEntity implements DisplayItem {
        @SerializedName("day")
        public int day;
        @SerializedName("coins")
        public int coins;

        @Override
        public String toString() {
            return "EveryDayCoinsEntity{" +
                    "day=" + day +
                    ", coins=" + coins +
                    '}';
        }
    }
}
