/*
 * At start, checks for an app update with the view's activity and refreshes the user's store info;
 * reloadConfig reloads the base configs and refreshes that info again.
 */
package com.sj4399.gamehelper.wzry.app.ui.main;

import com.sj4399.gamehelper.wzry.core.config.ConfigDataManager;
import com.sj4399.gamehelper.wzry.core.update.AutoUpdateManager;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;

public class MainPresenter extends MainContract.Presenter {

    @Override
    public void start() {
        //检测自动更新
        AutoUpdateManager.getInstance().checkForUpdateManually(mPresenterView.getCurrentActivity());

        UserManager.getInstance().refreshUserStoreInfo();
    }

    @Override
    public void reloadConfig() {
        // Base configs are reloaded before the user store info is refreshed.
        ConfigDataManager.getInstance().loadBaseConfigs();
        UserManager.getInstance().refreshUserStoreInfo();
    }
}
