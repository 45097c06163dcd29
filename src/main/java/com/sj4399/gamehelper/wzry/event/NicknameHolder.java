/*
 * Holds one nickname string in a public, reassignable field set by the constructor.
 */
package com.sj4399.gamehelper.wzry.event;

public class NicknameHolder {
    public String nickname;

    public NicknameHolder(String nickname) {
        this.nickname = nickname;
    }
}
