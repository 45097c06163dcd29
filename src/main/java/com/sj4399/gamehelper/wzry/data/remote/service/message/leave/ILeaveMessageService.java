/*
 * Declares a paged fetch of leave-message entries where, unlike the other message lists, the
 * caller supplies the type along with the page.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.message.leave;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.message.leavemessage.LeaveMessageEntity;

import rx.Observable;

public interface ILeaveMessageService {

    Observable<ResponseData<PageListEntity<LeaveMessageEntity>>> getLeaveMessageList(int page,int type);
}
