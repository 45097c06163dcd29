/*
 * Declares the topic calls: a paged topic list, a paged keyword search over topics, a check of a
 * proposed topic name, and the paged dynamics posted under one topic. Each returns an Observable
 * of the server's ResponseData.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.topic;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.PlaceholderEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicInfoEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicTopicWrapper;
import com.sj4399.gamehelper.wzry.data.model.topic.TopicDetailListEntity;
import com.sj4399.gamehelper.wzry.data.model.topic.TopicSummaryEntity;

import rx.Observable;

/**
 * Description：话题
 */
public interface ITopicService {
  Observable<ResponseData<PageListEntity<TopicSummaryEntity>>> getTopicList(int pageNum);

  Observable<ResponseData<PageListEntity<TopicSummaryEntity>>> getTopicListSearch(int pageNum,String keyword);

  /**
   * The payload type is PlaceholderEntity, so callers judge the result from the ResponseData
   * status.
   */
  Observable<ResponseData<PlaceholderEntity>> checkKeyWord(String topicName);

  /**
   * TopicService sends pageNum under "page" and topicId under "id".
   */
  Observable<ResponseData<DynamicTopicWrapper<TopicDetailListEntity<DynamicInfoEntity>>>> getTopicDynamicList(int pageNum, String topicId);
}
