/*
 * Holds one phone string in a public, reassignable field set by the constructor.
 */
package com.sj4399.gamehelper.wzry.event;

public class PhoneHolder {
    public String phone;

    public PhoneHolder(String phone) {
        this.phone = phone;
    }


}
