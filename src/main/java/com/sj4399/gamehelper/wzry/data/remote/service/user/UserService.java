/*
 * Turns account operations into UserApi requests, with the API built by RetrofitFactory.
 * syncUserData and getUserStoreInfo convert the server's ResponseData into plain entities. The
 * first uses ResultTransformers.unwrapResult; the second uses its own map, which throws
 * ApiException on failure. The three modify calls share modifyUserData, which tags the request
 * with a numeric type and the matching value key and returns the raw response.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.user;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;
import com.sj4399.gamehelper.wzry.data.model.UserEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.UserStoreInfoEntity;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.remote.api.UserApi;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;
import com.sj4399.gamehelper.wzry.exception.ApiException;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * Description：用户服务
 */

public class UserService implements IUserService {
  private UserApi api;

  public UserService() {
    api = RetrofitFactory.createService(UserApi.class);
  }

  @Override
  public Observable<UserEntity> syncUserData(String authCode, String uid, String refreshToken) {
    Map<String, String> params = new HashMap<>();
    // an auth code replaces uid and refresh token; without one, uid and refresh token are sent
    if (!StringUtils.isEmpty(authCode)) {
      refreshToken = "";
      uid = "";
    } else {
      authCode = "";
    }
    // All three keys are always sent, with the unused ones empty. For example, code "abc" goes
    // with uid "" and refreshtoken "".
    params.put("code", authCode);
    params.put("uid", uid);
    params.put("refreshtoken", refreshToken);
    // unwrapResult makes the Observable emit the UserEntity itself instead of its ResponseData
    // envelope.
    return api.syncUserData(RequestParams.buildSignedParams(params))
      .compose(ResultTransformers.<UserEntity>unwrapResult());
  }

  @Override
  public Observable<ResponseData> modifyUserNickName(String nickName) {
    // Type codes 1, 2 and 3 choose nickname, QQ and sex inside modifyUserData.
    final int modifyNickName = 1;
    return modifyUserData(modifyNickName, nickName);
  }

  @Override
  public Observable<ResponseData> modifyUserQQ(String qq) {
    final int modifyQQ = 2;
    return modifyUserData(modifyQQ, qq);
  }

  @Override
  public Observable<ResponseData> modifyUserSex(int sex) {
    final int modifySex = 3;
    // The sex value is sent as text, so 1 becomes "1".
    return modifyUserData(modifySex, String.valueOf(sex));
  }

  private Observable<ResponseData> modifyUserData(int modifyWhat, String value) {
    Map<String, String> params = new HashMap<>();
    params.put("type", String.valueOf(modifyWhat));
    // The value key is added after buildSignedParams, so only "type" passes through it. For
    // example, a QQ change sends type "2" plus "qq".
    Map<String, String> modifyParams = RequestParams.buildSignedParams(params);
    // Any type other than 1, 2 or 3 adds no value key, and the request carries only the type.
    if (modifyWhat == 1) {
      modifyParams.put("nick", value);
    } else if (modifyWhat == 2) {
      modifyParams.put("qq", value);
    } else if (modifyWhat == 3) {
      modifyParams.put("sex", value);
    }
    return api.modifyUserData(modifyParams);
  }

  @Override
  public Observable<UserStoreInfoEntity> getUserStoreInfo() {
    // There are no per-call arguments; only the common parameters are sent.
    return api.getUserStoreInfo(RequestParams.buildCommonParams())
      .map(new Func1<ResponseData<Map<String, UserStoreInfoEntity>>, UserStoreInfoEntity>() {
        @Override
        public UserStoreInfoEntity call(ResponseData<Map<String, UserStoreInfoEntity>> responseData) {
          return parseStoreInfo(responseData);
        }
        public UserStoreInfoEntity parseStoreInfo(ResponseData<Map<String, UserStoreInfoEntity>> responseData) {
          UserStoreInfoEntity userStoreInfoEntity = null;
          // A success with no "detail" entry gives null rather than an error. A failure throws
          // ApiException with the server's code and message, which UserManager's
          // fetchUserStoreInfo rethrows.
          if (responseData.isSuccess()) {
            Map<String, UserStoreInfoEntity> userStoreMap = responseData.getData();
            if (userStoreMap != null && !userStoreMap.isEmpty() && userStoreMap.containsKey("detail")) {
              userStoreInfoEntity = userStoreMap.get("detail");
              Logger.log("UserService",userStoreInfoEntity.toString());
            }
          } else {
            throw new ApiException(responseData.getCode(), responseData.getMessage());
          }
          return userStoreInfoEntity;
        }
      });
  }
}
