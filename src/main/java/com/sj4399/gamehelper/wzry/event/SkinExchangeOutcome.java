/*
 * Pairs a skin exchange result entity with a message string, both stored as passed, with the
 * result first.
 */
package com.sj4399.gamehelper.wzry.event;

import com.sj4399.gamehelper.wzry.data.model.skin.SkinExchangeResultEntity;

public class SkinExchangeOutcome {
    public SkinExchangeResultEntity result;
    public String message;

    public SkinExchangeOutcome(SkinExchangeResultEntity result, String message) {
        this.result = result;
        this.message = message;
    }

}
