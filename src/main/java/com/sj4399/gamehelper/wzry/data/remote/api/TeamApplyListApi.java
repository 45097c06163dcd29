/*
 * Retrofit interface for team membership management: the join request list and its approval or
 * rejection, the member list, a conversation list, naming a leader, kicking a member, and setting
 * or lifting a ban. Every call except the conversation list is a GET with parameters in the query
 * map; the conversation list is a POST that sends a RequestBody unchanged. Banning and lifting a
 * ban share the stopTalk path, so the query map alone decides which happens, and only the ban call
 * parses a TeamMemberBanTimeEntity.
 */
package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.ConversationListEntity;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.TeamApplyListEntity;
import com.sj4399.gamehelper.wzry.data.model.TeamMemberBanTimeEntity;
import com.sj4399.gamehelper.wzry.data.model.TeamMemberListEntity;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface TeamApplyListApi {

    /**
     * 获取入队申请列表
     */
    @GET("service/corps/JoinList")
    Observable<ResponseData<PageListEntity<TeamApplyListEntity>>> getList(@QueryMap Map<String, String> map);

    /**
     * 申请处理（同意、拒绝）
     */
    @GET("service/corps/JoinCheck")
    Observable<ResponseData> applyHandler(@QueryMap Map<String, String> map);


    /**
     * 成员列表
     */
    @GET("service/corps/MemberList")
    Observable<ResponseData<TeamMemberListEntity>> getMemberList(@QueryMap Map<String, String> map);

    /**
     * This call hits the user service rather than the corps one and returns a page of
     * ConversationListEntity; query parameters go in the URL and the body is sent separately.
     */
    @POST("service/user/InfoList")
    Observable<ResponseData<PageListEntity<ConversationListEntity>>> getConversationList(@QueryMap Map<String, String> map, @Body RequestBody requestBody);

    /**
     * 任命队长
     */
    @GET("service/corps/setJob")
    Observable<ResponseData> nominateLeader(@QueryMap Map<String, String> map);

    /**
     * 踢出战队
     */
    @GET("service/corps/kick")
    Observable<ResponseData> moveTeam(@QueryMap Map<String, String> map);

    /**
     * 禁言设置
     */
    @GET("service/corps/stopTalk")
    Observable<ResponseData<TeamMemberBanTimeEntity>> doBan(@QueryMap Map<String, String> map);

    /**
     * 取消禁言
     */
    @GET("service/corps/stopTalk")
    Observable<ResponseData> cancelBan(@QueryMap Map<String, String> map);

}
