/*
 * Fetches the current splash entry from the splash service and caches it in FirstLaunchPreference,
 * where AppointSplashFragment reads the JSON and image path on the next launch. A non-empty icon
 * is downloaded into the app cache directory and its JSON saved; an empty icon or a request error
 * clears the stored image path.
 */
package com.sj4399.gamehelper.wzry.app.ui.splash;

import com.google.gson.Gson;
import com.sj4399.android.sword.tools.FileUtils;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.gamehelper.wzry.app.WzryApplication;
import com.sj4399.gamehelper.wzry.data.preferences.FirstLaunchPreference;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.model.splash.SplashEntity;

import java.io.File;

public class SplashPresenter extends SplashContract.SplashPresenterBase {

    @Override
    public void loadSplashData() {
        ServiceLocator.getSplashService().getSplashData()
                .compose(ResultTransformers.<SplashEntity>unwrapResult())
                .subscribe(new ResponseSubscriber<SplashEntity>() {
                    @Override
                    public void onSuccess(SplashEntity data) {
                        handleSplashData(data);
                    }

                    private void handleSplashData(SplashEntity splashEntity) {
                        if (splashEntity != null) {
                            Logger.debug("responseData", splashEntity.toString());
                            if (splashEntity.icon == null || splashEntity.icon.isEmpty()) {
                                // Only the path is cleared; any JSON saved earlier stays in place.
                                FirstLaunchPreference.getInstance().setSplashFileDir("");
                            } else {
                                downloadIcon(splashEntity.icon);
                                Gson gson = new Gson();
                                // The JSON is saved as soon as the download starts, but the image
                                // path is written only when the download succeeds; a failed
                                // download keeps the previous path.
                                FirstLaunchPreference.getInstance().setSplashData(gson.toJson(splashEntity));
                            }
                        }
                    }

                    @Override
                    public void onError(int error_code, String message) {
                        FirstLaunchPreference.getInstance().setSplashFileDir("");
                    }
                });
    }

    private void downloadIcon(String iconUrl) {
        File cacheDir = FileUtils.getCacheDir(WzryApplication.getContext());
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
        FrescoHelper.downloadImage(WzryApplication.getContext(), iconUrl, cacheDir, new FrescoHelper.DownloadListener() {
            @Override
            public void onSuccess(File file) {
                // AppointSplashFragment decodes this absolute path on the next launch.
                FirstLaunchPreference.getInstance().setSplashFileDir(file.getAbsolutePath());
            }

            @Override
            public void onProgress(float progress) {

            }

            @Override
            public void onFail() {

            }
        });
    }

}
