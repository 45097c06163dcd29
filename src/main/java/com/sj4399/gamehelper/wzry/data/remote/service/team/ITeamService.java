/*
 * Declares the team feature's network calls: detail and management pages, joining and quitting,
 * creating and editing a team, reports, team lists, moments, rankings and the treasure box. Each
 * returns an RxJava Observable of ResponseData, and most of them carry a typed entity. In
 * TeamServiceImpl, calls that take a filePath upload that local image as part of a multipart form.
 * Paged calls take an int page that is sent as a string.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.team;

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

import rx.Observable;

public interface ITeamService {

    Observable<ResponseData<TeamDetailContentEntity>> getTeamDetail(String id);

    Observable<ResponseData<TeamConditionConfirmEntity>> getTeamCondition();

    /**
     * filePath names a local image that TeamServiceImpl uploads as a pic[] part; it is compressed
     * first when it is larger than 300 KB and is not a gif.
     */
    Observable<ResponseData<TeamCodeEntity>> createTeam(String name, String filePath, String idea, String tagCode);

    Observable<ResponseData<TeamTagListEntity>> getTeamTagList();


    Observable<ResponseData<TeamConditionListEntity>> getTeamCreateFactors();

    Observable<ResponseData<TeamManageContentEntity>> getTeamManagePageInfo(String id);

    Observable<ResponseData> quitTeam(String id);

    Observable<ResponseData<PageListEntity<TeamListItemEntity>>> getTeamList(int page, String tag, String teamName);

    /**
     * In TeamServiceImpl, type "1" uploads the image at filePath, and any other type sends the
     * third argument under key name.
     */
    Observable<ResponseData> modifyTeamInfo(String id, String type, String newIcon, String filePath);

    /**
     * In TeamServiceImpl, teamName is sent as form field type, alongside id, uid, uid_to and
     * content and the image at filePath.
     */
    Observable<ResponseData> teamReport(String teamId, String userId, String forceUserId, String teamName, String desc, String filePath);

    Observable<ResponseData> createJoin(String id, String content);

    Observable<ResponseData<DynamicTopicWrapper<PageListEntity<TeamMomentItemEntity>>>> getTeamMomentList(int page, String teamId);

    Observable<ResponseData<TeamRankIndexEntity>> getTeamRankList(String rankId, int page);

    Observable<ResponseData<TeamTreasureBoxEntity>> getTeamTreasureBox();

    Observable<ResponseData<TreasureBoxMessageEntity>> receiveReward();


}
