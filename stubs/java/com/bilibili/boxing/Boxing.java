// Stand-in for Boxing (com.bilibili.boxing): starts the image picker with a BoxingConfig and
// reads the picked images back from its result.
package com.bilibili.boxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;

import java.util.ArrayList;

public class Boxing {
    public static final String EXTRA_CONFIG = "com.bilibili.boxing.config";
    public static final String EXTRA_SELECTED_MEDIA = "com.bilibili.boxing.selected_media";
    public static final String EXTRA_RESULT = "com.bilibili.boxing.result";

    private final BoxingConfig config;
    private Intent intent;

    private Boxing(BoxingConfig config) {
        this.config = config;
    }

    public static Boxing of(BoxingConfig config) {
        return new Boxing(config);
    }

    public Boxing withIntent(Context context, Class<?> pickerActivity) {
        return withIntent(context, pickerActivity, null);
    }

    /** The given medias start out selected in the picker. */
    public Boxing withIntent(Context context, Class<?> pickerActivity, ArrayList<? extends BaseMedia> selectedMedias) {
        intent = new Intent(context, pickerActivity);
        intent.putExtra(EXTRA_CONFIG, config);
        if (selectedMedias != null) {
            intent.putExtra(EXTRA_SELECTED_MEDIA, new ArrayList<BaseMedia>(selectedMedias));
        }
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    /** The picked medias, or null when the intent holds none (a cancelled pick). */
    @SuppressWarnings("unchecked")
    public static ArrayList<BaseMedia> getResult(Intent data) {
        return data == null ? null : (ArrayList<BaseMedia>) data.getSerializableExtra(EXTRA_RESULT);
    }
}
