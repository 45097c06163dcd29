/*
 * Opens the Boxing multi-image picker. It first makes sure the storage write permission is
 * granted, and it asks for it when missing. pickPhotos uses a limit of 9, while
 * pickPhotosWithLimit lets the caller choose. Both reach launchBoxing, either directly or from the
 * permission callback after a grant. The picker starts with request code 2048 and can be preloaded
 * with earlier selections.
 */
package com.sj4399.gamehelper.wzry.utils;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.gamehelper.wzry.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class PhotoPicker {
    public static void pickPhotos(final Activity activity, final ArrayList<BaseMedia> selectedMedias) {
        int imgCount = 9;
        pickPhotosWithLimit(activity, selectedMedias, imgCount);

    }

    public static void pickPhotosWithLimit(final Activity activity, final ArrayList<BaseMedia> selectedMedias,int maxSize) {
        if (PermissionUtil.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            launchBoxing(activity, selectedMedias,maxSize);
        } else {
            PermissionUtil.requestPermissionsAndNotify(activity, new PermissionUtil.PermissionCallback() {
                @Override
                public void onPermissionResult(Boolean isGranted) {
                    // A denied request only shows a toast and the picker never opens.
                    if (!isGranted) {
                        ToastUtils.show(activity, "未允许存储权限,无法打开相册");
                    } else {
                        launchBoxing(activity, selectedMedias, maxSize);
                    }
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    private static void launchBoxing(final Activity activity, final ArrayList<? extends BaseMedia> selectedMedias,int maxSizeIn) {
        WeakReference<Activity> act = new WeakReference<>(activity);
        int maxSize = maxSizeIn;
        // The reference points to a parameter that is still held, so it is null only when a null
        // activity was passed, and then nothing happens.
        if (act.get() == null) {
            return;
        }
        // An empty cache directory from BoxingFileHelper stops the launch and shows a storage
        // message instead.
        if (TextUtils.isEmpty(com.bilibili.boxing.utils.BoxingFileHelper.getCacheDir(act.get()))) {
            Toast.makeText(act.get(), R.string.boxing_storage_deny, Toast.LENGTH_SHORT).show();
        } else {
            // Multi-image mode with a camera entry and GIFs allowed; maxSize caps how many items
            // the user can select.
            BoxingConfig config = new BoxingConfig(BoxingConfig.Mode.MULTI_IMG).needCamera(R.drawable.icon_camera).needGif().withMaxCount(maxSize).withMediaPlaceHolderRes(R.color.color_img_default);
            // 2048 为图片选择的请求码
            if (selectedMedias != null) {
                // Passing the earlier selection lets the picker show those items as already
                // selected.
                Boxing.of(config).withIntent(act.get(), BoxingActivity.class, selectedMedias).start(act.get(), 2048);
            } else {
                Boxing.of(config).withIntent(act.get(), BoxingActivity.class).start(act.get(), 2048);
            }
        }
    }
}
