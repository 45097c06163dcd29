/*
 * Declares one call that sends a flag string and returns an untyped ResponseData.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.settings;

import com.sj4399.android.sword.response.ResponseData;

import rx.Observable;

public interface IPersonalMessageOpenService {
    Observable<ResponseData> getMessageSettingType(String flag);
}
