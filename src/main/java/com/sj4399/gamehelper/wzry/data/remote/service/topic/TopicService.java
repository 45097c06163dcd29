/*
 * Implements the topic calls over a TopicApi that RetrofitFactory creates in the constructor.
 * Three methods build a string map and pass it through RequestParams.buildSignedParams.
 * getTopicList needs only a page number, so it uses RequestParams.buildPagedParams instead. Every
 * method returns the API's Observable unchanged.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.topic;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.PlaceholderEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicInfoEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicTopicWrapper;
import com.sj4399.gamehelper.wzry.data.model.topic.TopicDetailListEntity;
import com.sj4399.gamehelper.wzry.data.model.topic.TopicSummaryEntity;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.remote.api.TopicApi;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * Description：话题
 */
public class TopicService implements ITopicService {
  /**
   * Set once in the constructor and shared by all four calls.
   */
  TopicApi api;

  public TopicService() {
    api = RetrofitFactory.createService(TopicApi.class);
  }

  @Override
  public Observable<ResponseData<DynamicTopicWrapper<TopicDetailListEntity<DynamicInfoEntity>>>> getTopicDynamicList(int pageNum, String topicId) {
    Map<String, String> params = new HashMap<>();
    params.put("id", topicId);
    // String.valueOf turns the page number into text, so page 3 is sent as "3".
    params.put("page", String.valueOf(pageNum));
    return api.getTopicDynamicList(RequestParams.buildSignedParams(params));
  }

  @Override
  public Observable<ResponseData<PageListEntity<TopicSummaryEntity>>> getTopicList(int pageNum) {
    // No map is built here, because buildPagedParams takes the page number directly.
    return api.getTopicList(RequestParams.buildPagedParams(pageNum));
  }

  @Override
  public Observable<ResponseData<PageListEntity<TopicSummaryEntity>>> getTopicListSearch(int pageNum, String keyword) {
    Map<String, String> params = new HashMap<>();
    // The keyword is sent exactly as given; an empty or null keyword is not checked here.
    params.put("keyword", keyword);
    params.put("page", String.valueOf(pageNum));
    return api.getTopicListSearch(RequestParams.buildSignedParams(params));
  }

  @Override
  public Observable<ResponseData<PlaceholderEntity>> checkKeyWord(String topicName) {
    Map<String, String> params = new HashMap<>();
    // Only the proposed name is sent, under the key "name".
    params.put("name", topicName);
    return api.checkKeyWord(RequestParams.buildSignedParams(params));
  }
}
