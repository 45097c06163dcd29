/*
 * Declares the team-management calls: listing applications, conversations and members, banning and
 * unbanning a member, handling an application, nominating and moving a member. Each call returns
 * an RxJava Observable of the server's ResponseData.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.teamapplylist;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.ConversationListEntity;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.TeamApplyListEntity;
import com.sj4399.gamehelper.wzry.data.model.TeamMemberBanTimeEntity;
import com.sj4399.gamehelper.wzry.data.model.TeamMemberListEntity;

import rx.Observable;

public interface ITeamApplyListService {

  /**
   * pageNum is the page to fetch, and corpId is the team whose applications are listed.
   */
  Observable<ResponseData<PageListEntity<TeamApplyListEntity>>> getApplyList(int pageNum, String corpId);

  Observable<ResponseData<PageListEntity<ConversationListEntity>>> getConversationList(String uid);

  Observable<ResponseData<TeamMemberListEntity>> getMemberList(int pageNum, String corpsId);

  /**
   * The ban's length is passed as a string and sent unchanged.
   */
  Observable<ResponseData<TeamMemberBanTimeEntity>> doBan(String corpId, String uid, String time);

  /**
   * Untyped ResponseData: callers get the success flag, code and message but no typed payload.
   */
  Observable<ResponseData> applyHandler(String uid, String type);

  Observable<ResponseData> cancelBan(String corpId, String uId);

  Observable<ResponseData> nominateLeader(String corpId, String uId, String type);

  Observable<ResponseData> moveTeam(String corpId, String uId);
}
