/*
 * Declares the home page and broadcast reads, both exposing the ResponseData wrapper; broadcast
 * entries are plain strings inside a PageListEntity.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.home;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.HomeIndexEntity;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;

import rx.Observable;

public interface IHomeSevice {

    /**
     * 获取首页数据
     */
    Observable<ResponseData<HomeIndexEntity>> getHomeData(int categoryId);

    /**
     * 获取首页跑马灯数据
     */
    Observable<ResponseData<PageListEntity<String>>> getBroadcast();

}
