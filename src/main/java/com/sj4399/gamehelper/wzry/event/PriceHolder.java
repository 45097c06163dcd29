/*
 * Holds one int price in a public, reassignable field set by the constructor.
 */
package com.sj4399.gamehelper.wzry.event;

public class PriceHolder {
    public int price;

    public PriceHolder(int price) {
        this.price = price;
    }
}
