/*
 * Holds one email string in a public, reassignable field set by the constructor.
 */
package com.sj4399.gamehelper.wzry.event;

public class EmailHolder {
    public String email;

    public EmailHolder(String email) {
        this.email = email;
    }
}
