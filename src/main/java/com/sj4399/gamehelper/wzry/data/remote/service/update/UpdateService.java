/*
 * Fetches version-update information for a distribution channel. It adds the channel to the common
 * request parameters and unwraps the server's response, so subscribers receive an UpdateEntity
 * directly.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.update;

import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;
import com.sj4399.gamehelper.wzry.data.model.UpdateEntity;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.remote.api.UpdateApi;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;

import java.util.Map;

import rx.Observable;

/**
 * Description：版本更新
 */
public class UpdateService implements IUpdateService {
  private UpdateApi api;

  public UpdateService() {
    api = RetrofitFactory.createService(UpdateApi.class);
  }

  @Override
  public Observable<UpdateEntity> getVersionUpdateInfo(String channelId) {
    Map<String, String> commonParams = RequestParams.buildCommonParams();
    // The channel is added to the map returned by buildCommonParams, under the key "channel".
    commonParams.put("channel", channelId);
    // unwrapResult removes the ResponseData envelope, so the Observable emits the UpdateEntity
    // itself.
    return api.getVersionUpdateInfo(commonParams).compose(ResultTransformers.<UpdateEntity>unwrapResult());
  }
}
