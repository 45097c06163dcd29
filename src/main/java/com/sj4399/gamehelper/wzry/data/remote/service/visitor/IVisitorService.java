/*
 * Declares a paged lookup of visitor records for a uid, returned as a page list inside the
 * response envelope.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.visitor;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.visitor.VisitorEntity;

import rx.Observable;

/**
 * Each call returns a single page, so callers page through by increasing the page number.
 */
public interface IVisitorService {
    /**
     * 获取历史访客列表
     */
    Observable<ResponseData<PageListEntity<VisitorEntity>>> getVisitorList(int page, String uid);
}
