/*
 * Checks and requests runtime permissions for an Activity. The three getters encode the current
 * grants as short strings. Storage counts only when both read and write are granted.
 * requestPermissions asks for storage and phone state together through RxPermissions. It reports
 * back through PermissionResult by way of the PermissionCallback subscriber.
 */
package com.sj4399.gamehelper.wzry.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.sj4399.android.sword.tools.logger.Logger;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.Subscriber;

public class PermissionUtil {


    public static boolean hasPermission(Activity activity, String permission) {
        // A new RxPermissions instance is built for each check.
        return new RxPermissions(activity).isGranted(permission);
    }


    /**
     * 获取已经授权的权限
     *
     * @param activity
     */
    public static String getGrantedPermissions(Activity activity) {
        boolean writeStorage;
        boolean readStorage;
        boolean phoneState;
        String grantedPermissions = "";
        writeStorage = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        readStorage = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        // Write alone or read alone adds nothing, and the token ends with a bar whether or not
        // phone follows.
        if (writeStorage && readStorage) {
            grantedPermissions = grantedPermissions + "write_read|";
        }
        phoneState = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        if (phoneState) {
            grantedPermissions = grantedPermissions + "phone";
        }
        // Possible results: write_read|phone, write_read|, phone, or an empty string.
        return grantedPermissions;
    }

    public static String getStorageGrant(Activity activity) {
        boolean writeStorage;
        boolean readStorage;
        String grantedPermissions = "";
        writeStorage = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        readStorage = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (writeStorage && readStorage) {
            grantedPermissions = grantedPermissions + "write_read|";
        }
        return grantedPermissions;
    }

    /**
     * 获取已经授权的权限
     *
     * @param activity
     */
    public static String getPhoneGrant(Activity activity) {
        boolean phoneState;
        String grantedPermissions = "";
        phoneState = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        if (phoneState) {
            grantedPermissions = grantedPermissions + "phone";
        }
        return grantedPermissions;
    }

    /**
     * 这里的permission都是需要在manifest里申明的权限
     *
     * @param activity
     * @param result
     */
    public static void requestPermissions(final Activity activity, final PermissionResult result) {
        // Below JELLY_BEAN nothing is requested and result is never called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            requestPermissionsAndNotify(activity, new PermissionCallback() {
                @Override
                public void onPermissionResult(Boolean o) {
                    if (result != null) {
                        result.onResult(o);
                    }
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE);
        }
    }

    public static void requestPermissionsAndNotify(Activity activity, PermissionCallback listener, String... permissions) {
        new RxPermissions(activity)
                .request(permissions)
                .subscribe(listener);
    }

    /**
     * isAllowed carries the combined verdict for all three requested permissions.
     */
    public interface PermissionResult {
        void onResult(boolean isAllowed);
    }

    /**
     * Subscriber base: each onNext value is cast to Boolean and forwarded through dispatchResult
     * to onPermissionResult. Errors are only logged, so onPermissionResult is not called on
     * failure.
     */
    public static abstract class PermissionCallback extends Subscriber<Object> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            Logger.error("PermissionUtil", "-onError-" + e);
        }

        @Override
        public void onNext(Object o) {
            // A non-Boolean emission would throw ClassCastException here.
            dispatchResult((Boolean) o);
        }

        public void dispatchResult(Boolean o) {
            onPermissionResult(o);
        }

        public abstract void onPermissionResult(Boolean o);

    }

}
