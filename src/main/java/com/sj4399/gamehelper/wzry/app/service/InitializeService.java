/*
 * IntentService that runs start-up setup off the main thread. start sends it an intent carrying a
 * private action. onHandleIntent runs performInit only for that action, which sets the Boxing
 * media loader and cropper implementations and then loads base configs from ConfigDataManager.
 */
package com.sj4399.gamehelper.wzry.app.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.bilibili.boxing.BoxingCrop;
import com.bilibili.boxing.BoxingMediaLoader;
import com.sj4399.gamehelper.wzry.core.config.ConfigDataManager;
import com.sj4399.gamehelper.wzry.extsdk.crop.BoxingCropImpl;
import com.sj4399.gamehelper.wzry.extsdk.crop.ImageLoaderConfig;

/**
 * 首次启动APP初始化的服务
 */

public class InitializeService extends IntentService {

    private static final String TAG = InitializeService.class.getSimpleName();

    /**
     * Checked in onHandleIntent, so an intent without this action does nothing.
     */
    private static final String ACTION_INIT_WHEN_APP_CREATE = "com.sj4399.gamehelper.wzry.app.service.INIT";

    public InitializeService() {
        super("InitializeService");
    }

    /**
     * 启动service进行初始化
     */
    public static void start(Context context) {
        // Each call queues one more init pass; IntentService handles queued intents one at a time
        // on its worker thread.
        Intent intent = new Intent(context, InitializeService.class);
        intent.setAction(ACTION_INIT_WHEN_APP_CREATE);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // IntentService can hand a null intent to onHandleIntent when the system restarts the
        // service, hence the check.
        if (intent != null) {
            final String action = intent.getAction();

            if (ACTION_INIT_WHEN_APP_CREATE.equals(action)) {
                performInit();
            }
        }
    }

    /**
     * Runs on the worker thread; the media loader and cropper are set before the configs are
     * loaded.
     */
    private void performInit() {
        //图库加载初始化
        BoxingMediaLoader.getInstance().init(new ImageLoaderConfig());

        //init crop
        BoxingCrop.getInstance().init(new BoxingCropImpl());

        ConfigDataManager.getInstance().loadBaseConfigs();
    }
}
