/*
 * Keeps the signed-in user for the whole app as a lazily created singleton. It holds the user, the
 * store info and the post-ban record in memory and writes each one to a DiskCache under the app's
 * files directory. login hands control to the external login SDK. performLogin then syncs the user
 * from the server, saves it, starts a store-info refresh, refreshes the forum cookie and reports
 * the outcome as a ScoredLabel event on the RxEventBus. The getters reload from disk when the
 * in-memory copy is null, and the modify methods update local fields only after the server reports
 * success.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.user;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.cache.DiskCache;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.WzryApplication;
import com.sj4399.gamehelper.wzry.data.subscriber.DialogSubscriber;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.model.UserBanPostEntity;
import com.sj4399.gamehelper.wzry.data.model.UserEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.UserStoreInfoEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.event.ScoredLabel;
import com.sj4399.gamehelper.wzry.event.UserStoreInfoEvent;
import com.sj4399.gamehelper.wzry.exception.ApiException;
import com.sj4399.gamehelper.wzry.imsdk.IMManager;
import com.sj4399.gamehelper.wzry.utils.CookieUtils;
import com.sj4399.gamehelper.wzry.utils.RepeatTimer;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.terrariapeaid.extsdk.login.LoginSDKHolder;
import com.sj4399.terrariapeaid.extsdk.login.OnLoginCallback;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class UserManager {

    /**
     * Held weakly, so this long-lived singleton does not keep a finished Activity alive.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Loaded from the "uinfo" cache key by getUserEntity; null means no user is signed in.
     */
    private UserEntity userEntity;
    /**
     * Filled by fetchUserStoreInfo or loaded from "uinfo_store". hasCorps and clearCorps read this
     * field directly, so they see null until something has loaded it.
     */
    private UserStoreInfoEntity userStoreInfo;
    /**
     * The post-ban record, cached under "uinfo_ban".
     */
    private UserBanPostEntity userBanPost;
    private IUserService userService;

    /**
     * Private, so the only instance is the one SingletonHolder creates.
     */
    private UserManager() {
        userService = new UserService();
    }

    /**
     * The instance is created on the first call, when SingletonHolder is initialized.
     */
    public static UserManager getInstance() {
        return SingletonHolder.instance;
    }

    public void init(Context context) {
        // Passes the application context rather than the caller's, so the SDK is not handed an
        // Activity.
        LoginSDKHolder.getInstance().init(context.getApplicationContext());
    }

    public void login(final Activity activity) {
        activityRef = new WeakReference<>(activity);
        // Read back at once. It is null only if the caller passed null, and in that case nothing
        // happens.
        final Activity current = activityRef.get();
        if (current != null) {
            LoginSDKHolder.getInstance().doLogin(current, new OnLoginCallback() {
                @Override
                public void onLoginResult(Map<String, String> authMap) {
                    // A null map means no credentials came back: ScoredLabel(13) is posted and
                    // performLogin is not called.
                    if (authMap != null) {
                        String authCode = authMap.get("auth_code");
                        String uid = authMap.get("uid");
                        String refreshToken = authMap.get("refresh_token");
                        // The captured activity is used later as the host of the login progress
                        // dialog.
                        performLogin(authCode, uid, refreshToken, current);
                    } else {
                        RxEventBus.getInstance().post(new ScoredLabel(13));
                    }
                }
            });
        }
    }

    /**
     * Step order matters. The user is saved before the cookie refresh, so getUserEntity already
     * works in the subscriber. The value that finally arrives is the cookie string, not the user.
     */
    private void performLogin(String authCode, String uid, String refreshToken, final Activity activity) {
        userService.syncUserData(authCode, uid, refreshToken)
                .map(new Func1<UserEntity, UserEntity>() {
                    @Override
                    public UserEntity call(UserEntity userEntity) {
                        return saveUser(userEntity);
                    }

                    // Also starts refreshUserStoreInfo as a separate subscription. That
                    // subscription writes the coin count into userEntity, so it needs the user to
                    // be saved first.
                    public UserEntity saveUser(UserEntity userEntity) {
                        saveUserEntity(userEntity);
                        refreshUserStoreInfo();
                        return userEntity;
                    }
                })
                .flatMap(new Func1<UserEntity, Observable<String>>() {
                    @Override
                    public Observable<String> call(UserEntity userEntity) {
                        return refreshCookie(userEntity);
                    }

                    // Swaps the stream over to the forum cookie request for this user; the String
                    // it emits becomes the login result.
                    public Observable<String> refreshCookie(UserEntity userEntity) {
                        if (userEntity != null) {
                            return ServiceLocator.getForumService().refreshUserCookie(userEntity.userId, userEntity.accessToken)
                                    .compose(RxTransformers.<String>getIoMainTransformer());
                        }
                        return null;
                    }
                })
                .onErrorReturn(new Func1<Throwable, String>() {
                                   @Override
                                   public String call(Throwable throwable) {
                                       return handleError(throwable);
                                   }

                                   // An ApiException is rethrown, so the stream still fails with
                                   // it. Any other failure becomes a null result, which
                                   // handleLoginResult reports as ScoredLabel(11).
                                   public String handleError(Throwable throwable) {
                                       if (throwable instanceof ApiException) {
                                           throw (ApiException) throwable;
                                       }
                                       return null;
                                   }
                               }

                )
                .compose(RxTransformers.<String>getIoMainTransformer())
                .subscribe(new DialogSubscriber<String>(activity, ResourceUtil.getString(R.string.dlg_progress_login)) {
                    @Override
                    public void onSuccess(String data) {
                        handleLoginResult(data);
                    }

                    public void handleLoginResult(String s) {
                        // A non-null cookie string counts as success: it posts ScoredLabel(10),
                        // shows a toast and logs the user into IM. A null string posts
                        // ScoredLabel(11).
                        if (s != null) {
                            RxEventBus.getInstance().post(new ScoredLabel(10));
                            ToastUtils.show(WzryApplication.getContext(), ResourceUtil.getString(R.string.login_success));
                            // The user id comes from the entity that the map step saved earlier in
                            // this chain.
                            IMManager.getInstance().login(getUserEntity().userId);
                        } else {
                            RxEventBus.getInstance().post(new ScoredLabel(11));
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        super.onError(errorCode, errorMsg);
                        Logger.log("UserManager", "error="+errorCode+"message="+errorMsg);
                        // 20002 posts no event; 20000 is passed on as its own code, any other error as 11
                        if (errorCode != 20002)
                            RxEventBus.getInstance().post(new ScoredLabel(errorCode == 20000? 20000 : 11,errorMsg));
                    }
                });
    }


    /**
     * The subscription is not kept, and errors are only logged, so callers get no result from this
     * method.
     */
    public void refreshUserStoreInfo() {
        fetchUserStoreInfo()
                .compose(RxTransformers.<UserStoreInfoEntity>getIoMainTransformer())
                .subscribe(new ResponseSubscriber<UserStoreInfoEntity>() {
                    @Override
                    public void onSuccess(UserStoreInfoEntity data) {
                        handleStoreInfo(data);
                    }

                    public void handleStoreInfo(UserStoreInfoEntity userStoreInfoEntity) {
                        Logger.log("UserManager","UserStoreInfoEntity="+userStoreInfoEntity.toString());
                        // Each success restarts RepeatTimer with 5*60*1000 = 300000 ms, five
                        // minutes; logout stops it.
                        RepeatTimer.getInstance().startTimer(5*60*1000);
                        // Event subscribers then read the fresh data through getUserStoreInfo.
                        RxEventBus.getInstance().post(new UserStoreInfoEvent());
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        Logger.log("UserManager","UserStoronErroreInfoEntity="+errorMsg);
                    }
                });
    }

    /**
     * sex is final so the map function can copy it into the store info after a successful
     * response.
     */
    public Observable<ResponseData> modifySex(final int sex) {
        return userService.modifyUserSex(sex).map(new Func1<ResponseData, ResponseData>() {
            @Override
            public ResponseData call(ResponseData responseData) {
                return handleSexResult(responseData);
            }

            public ResponseData handleSexResult(ResponseData responseData) {
                // The local copy changes only if store info is found in memory or on disk;
                // otherwise only the server holds the change.
                if (responseData.isSuccess() && getUserStoreInfo() != null) {
                    userStoreInfo.sex = sex;
                    saveUserStoreInfo(userStoreInfo);
                }
                // The response is always passed on, whether it succeeded or not, so the caller
                // still sees failures.
                return responseData;
            }

        });
    }

    public Observable<ResponseData> modifyQQ(final String qq) {
        return userService.modifyUserQQ(qq).map(new Func1<ResponseData, ResponseData>() {
            @Override
            public ResponseData call(ResponseData responseData) {
                return handleQQResult(responseData);
            }

            public ResponseData handleQQResult(ResponseData responseData) {
                // Precondition: a user must already be loaded into the field, because userEntity
                // is used directly without getUserEntity.
                if (responseData.isSuccess()) {
                    userEntity.qq = qq;
                    // Saving again also resets the disk-cache lifetime from the user's
                    // expiredTime.
                    saveUserEntity(userEntity);
                }
                return responseData;
            }
        });
    }

    public Observable<ResponseData> modifyNickName(final String nickName) {
        return userService.modifyUserNickName(nickName).map(new Func1<ResponseData, ResponseData>() {
            @Override
            public ResponseData call(ResponseData responseData) {
                return handleNickResult(responseData);
            }

            public ResponseData handleNickResult(ResponseData responseData) {
                // The new nickname replaces userName and the user is saved again, with the same
                // precondition as modifyQQ.
                if (responseData.isSuccess()) {
                    userEntity.userName = nickName;
                    saveUserEntity(userEntity);
                }
                return responseData;
            }
        });
    }

    /**
     * On success the store info is kept in memory, its coin count is copied into the user, and
     * both records are saved. An ApiException is rethrown; any other error becomes a null result.
     */
    private Observable<UserStoreInfoEntity> fetchUserStoreInfo() {
        return userService.getUserStoreInfo().map(new Func1<UserStoreInfoEntity, UserStoreInfoEntity>() {
            @Override
            public UserStoreInfoEntity call(UserStoreInfoEntity userStoreInfoEntity) {
                return handleStoreInfo(userStoreInfoEntity);
            }

            public UserStoreInfoEntity handleStoreInfo(UserStoreInfoEntity userStoreInfoEntity) {
                userStoreInfo = userStoreInfoEntity;
                // The coin is copied as text, so a coin value of 120 is stored as "120". This step
                // needs userEntity to be set already.
                userEntity.coin = String.valueOf(userStoreInfo.coin);
                saveUserEntity(userEntity);
                saveUserStoreInfo(userStoreInfoEntity);
                return userStoreInfoEntity;
            }
        })
                .onErrorReturn(new Func1<Throwable, UserStoreInfoEntity>() {
                    @Override
                    public UserStoreInfoEntity call(Throwable throwable) {
                        return handleError(throwable);
                    }

                    public UserStoreInfoEntity handleError(Throwable throwable) {
                        if (throwable instanceof ApiException) {
                            throw (ApiException) throwable;
                        }
                        return null;
                    }
                });
    }

    public UserStoreInfoEntity getUserStoreInfo() {
        // Memory first, then the "uinfo_store" disk entry; if both miss, null is returned and the
        // next call tries the disk again.
        if (userStoreInfo == null && getCache() != null) {
            userStoreInfo = (UserStoreInfoEntity) getCache().getAsObject("uinfo_store");
        }
        return userStoreInfo;
    }

    public boolean hasCorps() {
        // Has no disk fallback. A corps id that is null, "" or "0" means no corps.
        return userStoreInfo != null && !TextUtils.isEmpty(userStoreInfo.corpsId) && !"0".equals(userStoreInfo.corpsId);
    }

    /**
     * Changes memory only; the cleared fields are not written back to the disk cache.
     */
    public void clearCorps() {
        if (userStoreInfo != null) {
            userStoreInfo.corpsType = "";
            userStoreInfo.corpsId = "";
            userStoreInfo.imId = "";
        }
    }

    public void logout() {
        // The disk entries are removed before the fields are nulled, so a getter cannot reload the
        // old user in between.
        if (getCache() != null) {
            getCache().remove("uinfo");
            getCache().remove("uinfo_store");
            getCache().remove("uinfo_ban");
        }
        IMManager.getInstance().logout();
        CookieUtils.clearCookies();
        RepeatTimer.getInstance().stopTimer();
        userEntity = null;
        userStoreInfo = null;
        userBanPost = null;
        // ScoredLabel(12) tells event subscribers that the user has logged out.
        RxEventBus.getInstance().post(new ScoredLabel(12));
    }

    public boolean isLogin() {
        return getUserEntity() != null;
    }

    /**
     * Returns true when a login was started and false when a user was already signed in, the
     * opposite of isLogin.
     */
    public boolean loginIfNeeded(Activity activity) {
        boolean hasLogin = isLogin();
        if (!hasLogin) {
            login(activity);
        }
        return !hasLogin;
    }

    public UserEntity getUserEntity() {
        if (userEntity == null && getCache() != null) {
            userEntity = (UserEntity) getCache().getAsObject("uinfo");
        }
        return userEntity;
    }

    public boolean isCurrentUser(String uid) {
        // getUserEntity fills the field, so userEntity can be read directly after the null check;
        // a null uid simply gives false.
        return getUserEntity() != null && userEntity.userId.equals(uid);
    }

    public void saveUserStoreInfo(UserStoreInfoEntity userStoreInfoEntity) {
        if (getCache() != null) {
            getCache().put("uinfo_store", userStoreInfoEntity);
        }
    }

    /**
     * Drops only the memory copy, so the next getUserStoreInfo reloads it from disk.
     */
    public void clearCachedStoreInfo() {
        this.userStoreInfo = null;
    }

    public void saveUserEntity(UserEntity userEntity) {
        this.userEntity = userEntity;
        long timeMillis = System.currentTimeMillis();
        if (getCache() != null) {
            // The lifetime is expiredTime times 1000 minus the current time in milliseconds. It is
            // capped at Integer.MAX_VALUE before the int cast so that a distant expiry does not
            // wrap around. For example, an expiry one hour ahead gives 3600000. A past expiry
            // gives a negative number, which is passed on as it is.
            getCache().put("uinfo", userEntity, (int) Math.min(userEntity.expiredTime * 1000L - timeMillis, Integer.MAX_VALUE));
        }
    }

    private DiskCache getCache() {
        // Looks up the DiskCache for the ".user" folder in the app's files directory on every
        // call.
        return DiskCache.get(new File(WzryApplication.getContext().getFilesDir(), ".user"));
    }

    public void setImStopTime(String imStopTime) {
        // IMManager.defaultId always receives the value, so getImStopTime still has it when no
        // store info is loaded.
        IMManager.defaultId = imStopTime;
        if (userStoreInfo != null) {
            userStoreInfo.imStopTime = imStopTime;
        }
    }

    public String getImStopTime() {
        // A non-empty value in the store info wins; otherwise IMManager.defaultId is returned.
        if (userStoreInfo != null && !TextUtils.isEmpty(userStoreInfo.imStopTime)) {
            return userStoreInfo.imStopTime;
        } else {
            return IMManager.defaultId;
        }
    }

    /**
     * Holder class: its static field is built the first time getInstance touches it.
     */
    private static class SingletonHolder {
        public static final UserManager instance = new UserManager();
    }

    public void saveUserBanPost(UserBanPostEntity userBanPostEntity) {
        // Updates both the memory copy and the disk copy.
        this.userBanPost = userBanPostEntity;
        if (getCache() != null) {
            getCache().put("uinfo_ban", userBanPostEntity);
        }
    }

    public UserBanPostEntity getUserBanPost() {
        if (userBanPost == null && getCache() != null) {
            userBanPost = (UserBanPostEntity) getCache().getAsObject("uinfo_ban");
        }
        return userBanPost;
    }

    public boolean isPostBanned() {
        // A status of 1 counts as banned. getUserBanPost fills the field, so it is read directly
        // afterward.
        return getUserBanPost() != null && userBanPost.status == 1;
    }
}
