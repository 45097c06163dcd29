/*
 * Retrofit interface for teams: reading team detail, list, rank, tags, moments, creation
 * conditions and the management page, plus creating, editing, joining, leaving, reporting and the
 * treasure box. GET calls carry every parameter in the query map, where Retrofit rejects a null
 * key or value. Create, edit, join and report are POST calls that also send a RequestBody
 * unchanged, with its own content type. The team list is served by the search service, and moments
 * by the dynamic service, while the rest use corps paths. Replies come wrapped in ResponseData,
 * typed where a payload entity is declared and raw for the other calls.
 */
package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.TeamManageContentEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicTopicWrapper;
import com.sj4399.gamehelper.wzry.data.model.team.TeamCodeEntity;
import com.sj4399.gamehelper.wzry.data.model.team.TeamConditionConfirmEntity;
import com.sj4399.gamehelper.wzry.data.model.team.TeamConditionListEntity;
import com.sj4399.gamehelper.wzry.data.model.team.TeamDetailContentEntity;
import com.sj4399.gamehelper.wzry.data.model.team.TeamListItemEntity;
import com.sj4399.gamehelper.wzry.data.model.team.TeamMomentItemEntity;
import com.sj4399.gamehelper.wzry.data.model.team.TeamRankIndexEntity;
import com.sj4399.gamehelper.wzry.data.model.team.TeamTreasureBoxEntity;
import com.sj4399.gamehelper.wzry.data.model.team.TreasureBoxMessageEntity;
import com.sj4399.gamehelper.wzry.data.model.team.tag.TeamTagListEntity;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 战队相关
 */
public interface TeamApi {

    /**
     * 战队的信息
     */
    @GET("service/corps/Detail")
    Observable<ResponseData<TeamDetailContentEntity>> getTeamDetail(@QueryMap Map<String, String> map);

    /**
     * 战队列表
     */
    @GET("service/search/CorpsList")
    Observable<ResponseData<PageListEntity<TeamListItemEntity>>> getTeamList(@QueryMap Map<String, String> map);

    /**
     * 战队排行榜
     */
    @GET("service/corps/Rank")
    Observable<ResponseData<TeamRankIndexEntity>> getTeamRankList(@QueryMap Map<String, String> map);

    /**
     * 标签列表  属性列表
     */
    @GET("service/corps/TagList")
    Observable<ResponseData<TeamTagListEntity>> getTeamTagList(@QueryMap Map<String, String> map);

    /**
     * Team moments come from the dynamic service, not the corps one, and the page of
     * TeamMomentItemEntity is nested in a DynamicTopicWrapper, so callers unwrap ResponseData,
     * then the wrapper, then the page.
     */
    @GET("service/dynamic/Corps")
    Observable<ResponseData<DynamicTopicWrapper<PageListEntity<TeamMomentItemEntity>>>> getTeamMomentList(@QueryMap Map<String, String> map);

    /**
     * 申请创建战队检查（获取）
     */
    @GET("service/corps/createCheck")
    Observable<ResponseData<TeamConditionConfirmEntity>> getTeamCondition(@QueryMap Map<String, String> map);

    /**
     * 创建战队
     */
    @POST("service/corps/create")
    Observable<ResponseData<TeamCodeEntity>> createTeam(@QueryMap Map<String, String> map, @Body RequestBody requestBody);

    /**
     * 修改战队信息（提交）
     */
    @POST("service/corps/UpdateInfo")
    Observable<ResponseData> modifyTeamInfo(@QueryMap Map<String, String> map, @Body RequestBody requestBody);

    /**
     * Same UpdateInfo path as modifyTeamInfo but sent as GET with no body, so every changed field
     * must fit in the query map; the reply is a raw ResponseData like the POST variant.
     */
    @GET("service/corps/UpdateInfo")
    Observable<ResponseData> modifyTeamOtherInfo(@QueryMap Map<String, String> map);


    /**
     * 创建条件列表
     */
    @GET("service/corps/CreateCondition")
    Observable<ResponseData<TeamConditionListEntity>> getTeamCreateFactors(@QueryMap Map<String, String> map);

    /**
     * 申请加入战队
     */
    @POST("service/corps/Join")
    Observable<ResponseData> joinTeam(@QueryMap Map<String, String> map, @Body RequestBody requestBody);

    /**
     * 退出战队
     */
    @GET("service/corps/LogOut")
    Observable<ResponseData> quitTeam(@QueryMap Map<String, String> map);

    /**
     * 返回战队管理页面
     */
    @GET("service/corps/Manage")
    Observable<ResponseData<TeamManageContentEntity>> getTeamManagePageInfo(@QueryMap Map<String, String> map);

    /**
     * 战队举报
     */
    @POST("service/corps/Report")
    Observable<ResponseData> teamReport(@QueryMap Map<String, String> map, @Body RequestBody requestBody);

    /**
     * 获取战队宝箱信息
     */
    @GET("service/corps/PrizeIndex")
    Observable<ResponseData<TeamTreasureBoxEntity>> getTeamTreasureBox(@QueryMap Map<String, String> map);

    /**
     * 领取战队宝箱奖品信息
     */
    @GET("service/corps/PrizeGet")
    Observable<ResponseData<TreasureBoxMessageEntity>> receiveReward(@QueryMap Map<String, String> map);
}
