/*
 * Declares a single call that takes a user id and an int type and yields a FollowEntity response
 * in its envelope.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.message;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.message.FollowEntity;

import rx.Observable;

public interface IFollowService {
    Observable<ResponseData<FollowEntity>> clickAttentionView(String uid,int type);
}
