// Stand-in for Boxing's IBoxingCrop (com.bilibili.boxing.loader): the app's cropper, started
// from the picker's fragment and read back from that fragment's result.
package com.bilibili.boxing.loader;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.bilibili.boxing.model.config.BoxingCropOption;

public interface IBoxingCrop {
    void onStartCrop(Context context, Fragment fragment, BoxingCropOption cropOption, String absolutePath, int requestCode);

    Uri onCropFinish(int resultCode, Intent data);
}
