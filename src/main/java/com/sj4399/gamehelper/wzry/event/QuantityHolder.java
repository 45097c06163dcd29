/*
 * Holds one int quantity in a public, reassignable field set by the constructor.
 */
package com.sj4399.gamehelper.wzry.event;

public class QuantityHolder {
    public int quantity;

    public QuantityHolder(int quantity) {
        this.quantity = quantity;
    }

}
