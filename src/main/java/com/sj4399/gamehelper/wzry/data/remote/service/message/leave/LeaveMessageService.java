/*
 * Fetches one page of leave-message entries: the page and the caller-given type are put into a
 * map, signed by RequestParams, and sent through LeaveMessageApi, with the wrapped Observable
 * returned as is.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.message.leave;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.message.leavemessage.LeaveMessageEntity;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.remote.api.LeaveMessageApi;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class LeaveMessageService implements ILeaveMessageService {
    private LeaveMessageApi leaveMessageApi = RetrofitFactory.createService(LeaveMessageApi.class);

    @Override
    public Observable<ResponseData<PageListEntity<LeaveMessageEntity>>> getLeaveMessageList(int page, int type) {

            Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        // The type is passed through unchecked, so any int the caller gives, for example 0 or a
        // negative value, is sent as its decimal text.
        params.put("type", String.valueOf(type));

        return leaveMessageApi.getLeaveMessageList(RequestParams.buildSignedParams(params));
    }
}
