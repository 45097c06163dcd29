/*
 * Declares forum account calls: changing the nickname and the avatar, each yielding a
 * ForumResponse, and refreshing a cookie from bbs_auth and bbs_sid as a String.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.forum;

import com.sj4399.gamehelper.wzry.data.model.forum.ForumResponse;

import rx.Observable;

public interface IForumService {
    Observable<ForumResponse> modifyNickName(String nickname);

    Observable<ForumResponse> modifyAvatar(String avatar);

    Observable<String> refreshUserCookie(String bbs_auth, String bbs_sid);

}
