/*
 * A list entry that carries only a title. It has no JSON mapping annotations, and the constructor
 * sets the title.
 */
package com.sj4399.gamehelper.wzry.data.model.fund;

import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class FundRankingListHeaderEntity implements DisplayItem {

    public String mTitle;

    public FundRankingListHeaderEntity(String title) {
        mTitle = title;
    }

}
