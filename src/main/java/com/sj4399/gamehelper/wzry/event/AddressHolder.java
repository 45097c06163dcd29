/*
 * Holds one address string in a public, reassignable field set by the constructor.
 */
package com.sj4399.gamehelper.wzry.event;

public class AddressHolder {
    public String address;

    public AddressHolder(String address) {
        this.address = address;
    }

}
