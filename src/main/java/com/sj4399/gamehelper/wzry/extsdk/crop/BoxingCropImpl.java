/*
 * Connects the Boxing picker's crop step to the app's ClipImageActivity. onStartCrop wraps the
 * picked file's path in a file Uri, sends it as the Intent data and starts the activity for the
 * caller's request code. onCropFinish then reads the cropped image's Uri back from the result
 * Intent.
 */
package com.sj4399.gamehelper.wzry.extsdk.crop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.bilibili.boxing.loader.IBoxingCrop;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.sj4399.gamehelper.wzry.app.ui.person.edit.ClipImageActivity;

public class BoxingCropImpl implements IBoxingCrop {

    @Override
    public void onStartCrop(Context context, Fragment fragment, @NonNull BoxingCropOption cropOption,
                            @NonNull String absolutePath, int requestCode) {
        Uri uri = new Uri.Builder().scheme("file").appendPath(absolutePath).build();
        Intent in = new Intent();
        in.setClass(context, ClipImageActivity.class);
        in.setData(uri);
        fragment.startActivityForResult(in, requestCode);
    }

    @Override
    public Uri onCropFinish(int resultCode, Intent data) {
        // A null result Intent gives a null Uri.
        return data == null ? null : data.getData();
    }
}
