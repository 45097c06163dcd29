/*
 * Adds a float read from the "fund" key to a PageListEntity page of
 * FundWuzetianQcoinsListItemEntity items.
 */
package com.sj4399.gamehelper.wzry.data.model.fund;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;

public class FundQcoinsListPage extends PageListEntity<FundWuzetianQcoinsListItemEntity> {
    @SerializedName("fund")
    public float fund;
}
