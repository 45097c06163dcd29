/*
 * Declares the account calls: syncing the user from login credentials, reading store info, and
 * changing the nickname, QQ number or sex. Only the modify calls return the raw ResponseData.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.user;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.UserEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.UserStoreInfoEntity;

import rx.Observable;

public interface IUserService {
  Observable<UserEntity> syncUserData(String authCode, String uid, String refreshToken);

  Observable<UserStoreInfoEntity> getUserStoreInfo();

  Observable<ResponseData> modifyUserNickName(String nickName);

  Observable<ResponseData> modifyUserQQ(String qq);

  Observable<ResponseData> modifyUserSex(int sex);
}
