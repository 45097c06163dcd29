/*
 * Declares the version-update lookup, which yields the unwrapped UpdateEntity rather than a
 * ResponseData.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.update;

import com.sj4399.gamehelper.wzry.data.model.UpdateEntity;

import rx.Observable;

/**
 * Description：版本更新
 */
public interface IUpdateService {
  Observable<UpdateEntity> getVersionUpdateInfo(String channelId);
}
