/*
 * Contract for the dynamic feed: paged listing, detail lookup, posting messages and comments with
 * image paths, and deleting dynamics or comments, each returning an Observable of ResponseData.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.dynamic;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicDetailEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicInfoEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicTopicWrapper;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface IDynamicService {

    Observable<ResponseData<DynamicTopicWrapper<PageListEntity<DynamicInfoEntity>>>>
    getDynamicList(int page);

    Observable<ResponseData<DynamicDetailEntity>> getDynamicDetail(Map<String, String> params);

    /**
     * paths are local file paths uploaded as images; flag selects the kind of post, and
     * DynamicServiceImpl sends topicId only when flag is "3".
     */
    Observable<ResponseData> sendDynamicMessage(String content, List<String> paths, String at, String flag, String urlType, String urlContent, String topicId);

    Observable<ResponseData> sendDynamicComment(String dynamicId, String commentId, String comment, List<String> paths, String urlType, String urlContent);

    Observable<ResponseData> doDynamicDelete(String dynamicId);

    Observable<ResponseData> doCommentDelete(String commentId);
}
