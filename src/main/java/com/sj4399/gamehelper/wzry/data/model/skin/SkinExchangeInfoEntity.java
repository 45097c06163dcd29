/*
 * Holds two parallel sets of counters for exchanging a skin, one for coins and one for fragments,
 * each with a nums, send and need value that Gson reads into ints of the same names.
 */
package com.sj4399.gamehelper.wzry.data.model.skin;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

/**
 * 积分/碎片兑换皮肤信息
 */
public class SkinExchangeInfoEntity implements DisplayItem {
    /**
     * Field names match the JSON keys exactly; each int stays 0 when its key is missing from the
     * response.
     */
    @SerializedName("exchange_coin_nums")
    public int exchange_coin_nums;
    @SerializedName("exchange_coin_send")
    public int exchange_coin_send;
    @SerializedName("exchange_coin_need")
    public int exchange_coin_need;
    @SerializedName("exchange_fragment_nums")
    public int exchange_fragment_nums;
    @SerializedName("exchange_fragment_send")
    public int exchange_fragment_send;
    @SerializedName("exchange_fragment_need")
    public int exchange_fragment_need;

    @Override
    public String toString() {
        // Each int is printed wrapped in single quotes, as if it were a string.
        return "SkinExchangeInfoEntity{" +
                "exchange_coin_nums='" + exchange_coin_nums + '\'' +
                ", exchange_coin_send='" + exchange_coin_send + '\'' +
                ", exchange_coin_need='" + exchange_coin_need + '\'' +
                ", exchange_fragment_nums='" + exchange_fragment_nums + '\'' +
                ", exchange_fragment_send='" + exchange_fragment_send + '\'' +
                ", exchange_fragment_need='" + exchange_fragment_need + '\'' +
                '}';
    }
}
