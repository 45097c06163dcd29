/*
 * Popup that lets the user take a photo with the camera or pick one from the gallery, each behind
 * a runtime permission check. A camera or gallery click starts the matching flow on the host
 * Activity and then dismisses the popup; a refused permission shows a toast instead. The camera
 * flow records its target file in photoFile, so a later cropPhoto call can hand that file to
 * ClipImageActivity. The gallery flow leaves cropping to the Boxing picker, with an output file in
 * the cache directory. Results reach the host Activity under request codes 1024, 2048 and 3072.
 */
package com.sj4399.gamehelper.wzry.app.widget.menu.picture;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.bilibili.boxing.utils.BoxingFileHelper;
import com.bilibili.boxing.utils.BoxingLog;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.WzryApplication;
import com.sj4399.gamehelper.wzry.app.ui.person.edit.ClipImageActivity;
import com.sj4399.gamehelper.wzry.app.widget.menu.equipment.BasePopup;
import com.sj4399.gamehelper.wzry.utils.PermissionUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

import rx.functions.Action1;

public class PictureSelectorPopup extends BasePopup {

    /**
     * Field initializers run after the BasePopup constructor returns, so they rely on contentView
     * being available by then.
     */
    TextView cameraView = ButterKnife.findById(contentView, R.id.picture_popup_camera);
    TextView galleryView = ButterKnife.findById(contentView, R.id.picture_popup_gallery);
    TextView cancelView = ButterKnife.findById(contentView, R.id.picture_popup_cancel);

    /**
     * Set by startCamera once the folder exists, and read later by cropPhoto. It stays null until
     * then.
     */
    private File photoFile;

    public PictureSelectorPopup(View view) {
        super(view);

        bindListeners();
    }

    private void bindListeners() {
        // Casting context requires the popup to be built from an Activity. The popup is dismissed
        // right away, without waiting for the permission answer.
        RxViewUtil.throttleClicks(cameraView, new Action1() {
            @Override
            public void call(Object o) {
                openCamera(((Activity) context));
                dismiss();
            }
        });

        RxViewUtil.throttleClicks(galleryView, new Action1() {
            @Override
            public void call(Object o) {
                openGallery(((Activity) context));
                dismiss();
            }
        });

        // Cancel only dismisses, so it uses a plain listener with no throttling.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // Layout that holds the three TextViews looked up by the field initializers.
        return R.layout.wzry_popup_picture_selector;
    }

    private void openCamera(final Activity activity) {
        // Without CAMERA permission, the permission is requested first and the camera starts only
        // if it is granted.
        if (PermissionUtil.hasPermission(activity, Manifest.permission.CAMERA)) {
            startCamera(activity);
        } else {
            PermissionUtil.requestPermissionsAndNotify(activity, new PermissionUtil.PermissionCallback() {
                @Override
                public void onPermissionResult(Boolean aBoolean) {
                    if (!aBoolean) {
                        // 友好提示
                        ToastUtils.show(WzryApplication.getContext(), R.string.not_permission_camera);
                    } else {
                        startCamera(activity);
                    }
                }
            }, Manifest.permission.CAMERA);
        }
    }

    private void startCamera(Activity activity) {
        String path = BoxingFileHelper.getExternalDCIM("avatar");
        try {
            // Photos go to an "avatar" folder under the external DCIM directory; nothing is
            // launched if the folder cannot be created.
            if (BoxingFileHelper.createFile(path)) {
                // Named by the current time in milliseconds, so successive captures get distinct
                // names.
                photoFile = new File(path, System.currentTimeMillis() + (".jpg"));
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri uri = null;
                // Up to API 23, the output is the URI from getPhotoUri. Later versions insert a
                // MediaStore row for the path and pass its content URI, which leaves uri non-null
                // so the row can be removed on failure.
                if (Build.VERSION.SDK_INT <= 23) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, getPhotoUri(activity.getApplicationContext(), photoFile));
                } else {
                    // api23以上，新建一个 ContentValues ，放入路径，再传入 uri
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                    uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                }
                try {
                    // With no camera app installed nothing happens, and the inserted row is removed.
                    activity.startActivityForResult(intent, 1024);
                } catch (ActivityNotFoundException e) {
                    // No Activity found to handle Intent
                    if (uri != null) {
                        activity.getContentResolver().delete(uri, null, null);
                    }
                }
            }
        } catch (ExecutionException | InterruptedException e) {
            // Failure here is only logged, and no camera is launched.
            BoxingLog.d("create file" + path + " error.");
        }
    }

    /**
     * From API 24 this is a FileProvider content URI under the package name plus ".fileProvider",
     * which needs a matching provider declared in the manifest. Earlier versions get a plain file
     * URI.
     */
    private Uri getPhotoUri(@NonNull Context context, @NonNull File photo) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            //适配android 7.0
            uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileProvider", photoFile);
        } else {
            uri = Uri.fromFile(photo);
        }
        return uri;
    }

    private void openGallery(final Activity activity) {
        // The gallery needs WRITE_EXTERNAL_STORAGE; on refusal a toast is shown and the picker
        // stays closed.
        if (PermissionUtil.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            startBoxingPicker(activity);
        } else {
            PermissionUtil.requestPermissionsAndNotify(activity, new PermissionUtil.PermissionCallback() {
                @Override
                public void onPermissionResult(Boolean aBoolean) {
                    if (!aBoolean) {
                        // 友好提示
                        ToastUtils.show(WzryApplication.getContext(), R.string.not_permission_store);
                    } else {
                        startBoxingPicker(activity);
                    }
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    private void startBoxingPicker(Activity activity) {
        // An empty cache path means no usable storage, which is reported with a toast instead of
        // opening the picker.
        String uriPath = BoxingFileHelper.getCacheDir(activity);
        String path = uriPath;
        if (TextUtils.isEmpty(path)) {
            ToastUtils.show(WzryApplication.getContext(), R.string.boxing_storage_deny);
        } else {
            //设置目标路径
            Uri uri = new Uri.Builder()
                    .scheme("file")
                    .appendPath(path)
                    .appendPath(String.format(Locale.US, "%s.jpg", System.currentTimeMillis()))
                    .build();
            //单图选择
            BoxingConfig singleImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                    .withCropOption(new BoxingCropOption(uri)).withMediaPlaceHolderRes(R.color.color_img_default);
            // Single-image mode with cropping written to the millis-named file built above. The
            // result returns to the Activity under request code 2048.
            Boxing.of(singleImgConfig).withIntent(activity, BoxingActivity.class).start(activity, 2048);
        }
    }

    /**
     * Does nothing when no photo file was set up or the file does not exist, for example when the
     * camera app wrote nothing. Otherwise it opens ClipImageActivity on the file's URI with
     * request code 3072.
     */
    public void cropPhoto(Activity activity) {
        if (photoFile != null && photoFile.exists()) {
            Intent intent = new Intent();
            /* 打开自定义裁剪 */
            intent.setClass(activity, ClipImageActivity.class);
            //设置数据来源
            intent.setData(Uri.fromFile(photoFile));
            activity.startActivityForResult(intent, 3072);
        }
    }
}
