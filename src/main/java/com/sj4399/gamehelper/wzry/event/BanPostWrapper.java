/*
 * Wraps one ban-post entity reference in a public field, so later changes to that entity show
 * through.
 */
package com.sj4399.gamehelper.wzry.event;

import com.sj4399.gamehelper.wzry.data.model.UserBanPostEntity;

public class BanPostWrapper {
    public UserBanPostEntity post;

    public BanPostWrapper(UserBanPostEntity post) {
        this.post = post;
    }
}
