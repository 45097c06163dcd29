/*
 * Pairs a skin lottery entity reference with an int times count; the entity is stored as passed,
 * so changes to it show through.
 */
package com.sj4399.gamehelper.wzry.event;

import com.sj4399.gamehelper.wzry.data.model.SkinLotteryEntity;

public class LotteryResult {
    public SkinLotteryEntity lottery;
    public int times;

    public LotteryResult(SkinLotteryEntity lottery, int times) {
        this.lottery = lottery;
        this.times = times;
    }
}
