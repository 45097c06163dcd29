/*
 * The settings contract reuses UserLoginContract unchanged and adds no members.
 */
package com.sj4399.gamehelper.wzry.app.ui.settings;

import com.sj4399.gamehelper.wzry.app.uicomm.mvp.UserLoginContract;

public interface SettingsContract extends UserLoginContract {
}
