/*
 * Contract for the team chat screens. One call lists the user's areas as a page list, one loads a
 * tribe's content, and one signs the user in to a tribe, each returning an Observable of a wrapped
 * response.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.chattinginfo;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.TeamAreaEntity;
import com.sj4399.gamehelper.wzry.data.model.TeamChattingInfoContentEntity;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.GetResultEntity;

import rx.Observable;

public interface IChattingInfoService {

    /**
     * 获取用户的分区信息
     */
    Observable<ResponseData<PageListEntity<TeamAreaEntity>>> getUserAreaInfo(String uid);

    /**
     * 获取贴吧信息
     */
    Observable<ResponseData<TeamChattingInfoContentEntity>> getTribeInfo(String params);


    /**
     * 贴吧签到
     */
    Observable<ResponseData<GetResultEntity>> doSignin(String id);
}
