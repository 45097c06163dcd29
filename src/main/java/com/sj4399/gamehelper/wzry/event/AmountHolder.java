/*
 * Holds one int amount in a public, reassignable field set by the constructor.
 */
package com.sj4399.gamehelper.wzry.event;

public class AmountHolder {
    public int amount;

    public AmountHolder(int amount) {
        this.amount = amount;
    }

}
