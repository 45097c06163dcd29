/*
 * Lets the user crop an image and hands the crop back to the caller. The image comes from the
 * launching intent's data URI into the ClipViewLayout. A click on the choose button clips it,
 * writes it as a JPEG into the app's cache directory, and returns that file's URI with RESULT_OK
 * before finishing. If the clip yields no bitmap or the file can't be opened, the activity stays
 * open and sets no result.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.edit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sj4399.android.sword.uiframework.base.BaseAppCompatActivity;
import com.sj4399.android.sword.widget.clipimg.ClipViewLayout;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import rx.functions.Action1;

/**
 * 图片裁切界面
 */

public class ClipImageActivity extends BaseAppCompatActivity {

    @BindView(R.id.cvl_clipimage_layout) ClipViewLayout clipViewLayout;
    @BindView(R.id.btn_choose) TextView btnChoose;

    /**
     * Reads no extras; the source image is taken from getIntent().getData() in onCreate.
     */
    @Override protected void getBundleExtras(Bundle extras) {

    }

    @Override protected boolean isBindRxBus() {
        return false;
    }

    @Override protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_clipimage;
    }

    @Override protected View getLoadingTargetView() {
        return null;
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("裁切");
        // The URI is passed on as is, so whatever data the intent carries becomes the clip source.
        if (getIntent() != null) {
            clipViewLayout.setImageSrc(getIntent().getData());
        }
        // Clicks go through RxViewUtil.throttleClicks instead of a plain listener, and each
        // handled click writes a new file.
        RxViewUtil.throttleClicks(btnChoose, new Action1<Void>() {
            @Override public void call(Void aVoid) {
                generateUriAndReturn();
            }
        });
    }

    @Override protected void onRxEventSubscriber() {

    }

    private void generateUriAndReturn() {

        //调用返回剪切图
        Bitmap zoomedCropBitmap = clipViewLayout.clip();
        // Nothing is written and no result is set, so the caller gets nothing until the user tries
        // again or backs out.
        if (zoomedCropBitmap == null) {
            Log.e("android", "zoomedCropBitmap == null");
            return;
        }
        Uri mSaveUri;
        // The millisecond timestamp gives each save its own file under getCacheDir(), named
        // cropped_<millis>.jpg.
        mSaveUri = Uri.fromFile(new File(getCacheDir(),
                "cropped_" + System.currentTimeMillis() + ".jpg"));
        if (mSaveUri != null) {
            OutputStream outputStream = null;
            try {
                outputStream = getContentResolver().openOutputStream(mSaveUri);
                if (outputStream != null) {
                    // JPEG at quality 90 out of 100.
                    zoomedCropBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                }
            } catch (IOException ex) {
                Log.e("android", "Cannot open file: " + mSaveUri, ex);
                return;
            } finally {
                // A failed close is only printed and does not stop the result from being returned.
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The result is set after the finally block, and only when the file could be opened.
            Intent result = new Intent();
            result.setData(mSaveUri);
            setResult(RESULT_OK, result);
            finish();
        }
    }
}
