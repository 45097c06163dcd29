/*
 * Implements the team calls on a Retrofit TeamApi. Calls that take ids, pages or filters put them
 * into a fresh HashMap and send it through RequestParams.buildSignedParams as the query. Calls
 * without arguments send RequestParams.buildCommonParams instead. createTeam, teamReport and
 * modifyTeamInfo with type "1" put their fields into the form body from MultipartUploader and
 * chain the API call with flatMap, so the request starts only once that builder is emitted.
 * createJoin builds a text-only form body itself.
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
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.remote.api.TeamApi;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;
import rx.functions.Func1;

public class TeamServiceImpl implements ITeamService {

    /**
     * Package-private, and built through RetrofitFactory when the service is constructed; every
     * method sends its request through it.
     */
    TeamApi teamApi = RetrofitFactory.createService(TeamApi.class);


    @Override
    public Observable<ResponseData<TeamDetailContentEntity>> getTeamDetail(String id) {
        // For id "42", the map handed to buildSignedParams is {id=42}.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", id);
        return teamApi.getTeamDetail(RequestParams.buildSignedParams(paramsMap));
    }

    @Override
    public Observable<ResponseData<TeamConditionConfirmEntity>> getTeamCondition() {
        Map<String, String> paramsMap = RequestParams.buildCommonParams();
        return teamApi.getTeamCondition(paramsMap);
    }


    @Override
    public Observable<ResponseData<TeamCodeEntity>> createTeam(String name, String filePath, String idea, String tagCode) {
        // These entries become form text fields in the multipart body, not query parameters; idea
        // is sent as slogan and tagCode as tag.
        Map<String, String> map = new HashMap<>();

        map.put("name", name);
        map.put("slogan", idea);
        map.put("tag", tagCode);

        // flatMap takes the builder emitted by MultipartUploader, builds the body and issues the
        // request with only common query parameters.
        return MultipartUploader.buildMultipartBody(map, filePath)
                .flatMap(new Func1<MultipartBody.Builder, Observable<ResponseData<TeamCodeEntity>>>() {
                    @Override
                    public Observable<ResponseData<TeamCodeEntity>> call(MultipartBody.Builder requestBody) {
                        return createTeamRequest(requestBody);
                    }
                    public Observable<ResponseData<TeamCodeEntity>> createTeamRequest(MultipartBody.Builder requestBody) {
                        Map<String, String> paramsMap = RequestParams.buildCommonParams();
                        return teamApi.createTeam(paramsMap, requestBody.build());
                    }

                });
    }

    @Override
    public Observable<ResponseData<TeamTagListEntity>> getTeamTagList() {
        Map<String, String> map = RequestParams.buildCommonParams();
        return teamApi.getTeamTagList(map);
    }

    @Override
    public Observable<ResponseData<TeamConditionListEntity>> getTeamCreateFactors() {

        Map<String, String> map = RequestParams.buildCommonParams();
        return teamApi.getTeamCreateFactors(map);
    }

    @Override
    public Observable<ResponseData<TeamManageContentEntity>> getTeamManagePageInfo(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        return teamApi.getTeamManagePageInfo(RequestParams.buildSignedParams(map));
    }

    @Override
    public Observable<ResponseData> quitTeam(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        return teamApi.quitTeam(RequestParams.buildSignedParams(map));
    }

    @Override
    public Observable<ResponseData<PageListEntity<TeamListItemEntity>>> getTeamList(int page, String tag, String teamName) {
        // tag is sent as type and teamName as keyword; page 3 becomes the string "3".
        Map<String, String> map = new HashMap<>();
        map.put("type", tag);
        map.put("keyword", teamName);
        map.put("page", String.valueOf(page));

        return teamApi.getTeamList(RequestParams.buildSignedParams(map));
    }

    @Override
    public Observable<ResponseData> modifyTeamInfo(String id, final String type, String newName, String filePath) {
        // params is final so that the anonymous Func1 below can read it when it builds the signed
        // query for the image branch.
        final Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("type", type);

        // "1".equals(type) also works when type is null, which falls to the else branch. With type
        // 1, id and type are sent twice: as form fields next to the image and as signed query
        // parameters.
        if ("1".equals(type)) {    //上传图片修改

            return MultipartUploader.buildMultipartBody(params, filePath)
                    .flatMap(new Func1<MultipartBody.Builder, Observable<ResponseData>>() {
                        @Override
                        public Observable<ResponseData> call(MultipartBody.Builder requestBody) {
                            return modifyTeamRequest(requestBody);
                        }

                        public Observable<ResponseData> modifyTeamRequest(MultipartBody.Builder requestBody) {
                            Map<String, String> paramsMap = RequestParams.buildSignedParams(params);
                            return teamApi.modifyTeamInfo(paramsMap, requestBody.build());
                        }

                    });
        } else {    //修改其他信息
            // newName is put only after buildSignedParams has returned, so name is not among the
            // entries that call received; it is added to the map that call returned.
            Map<String, String> paramsMap = RequestParams.buildSignedParams(params);
            paramsMap.put("name", newName);
            return teamApi.modifyTeamOtherInfo(paramsMap);
        }

    }

    @Override
    public Observable<ResponseData> teamReport(String teamId, String userId, String forceUserId, String teamName, String desc, String filePath) {
        // All five values become form text fields; the teamName argument goes under key type and
        // forceUserId under uid_to.
        Map<String, String> map = new HashMap<>();
        map.put("id", teamId);
        map.put("type", teamName);
        map.put("uid", userId);
        map.put("uid_to", forceUserId);
        map.put("content", desc);

        // The query carries only common parameters; the body carries these fields plus the pic[]
        // image part.
        return MultipartUploader.buildMultipartBody(map, filePath)
                .flatMap(new Func1<MultipartBody.Builder, Observable<ResponseData>>() {
                    @Override
                    public Observable<ResponseData> call(MultipartBody.Builder requestBody) {
                        return reportRequest(requestBody);
                    }

                    public Observable<ResponseData> reportRequest(MultipartBody.Builder requestBody) {
                        Map<String, String> paramsMap = RequestParams.buildCommonParams();
                        return teamApi.teamReport(paramsMap, requestBody.build());
                    }

                });
    }

    @Override
    public Observable<ResponseData> createJoin(String teamId, String des) {
        // Only the team id goes into the signed query. The join message goes separately in a form
        // body with no file part, so no compression step is involved.
        Map<String, String> params = new HashMap<>();
        params.put("id", teamId);

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("content", des);
        // Setting FORM before build() makes this body multipart/form-data, the same as the bodies
        // from MultipartUploader.
        builder.setType(MultipartBody.FORM);
        return teamApi.joinTeam(RequestParams.buildSignedParams(params), builder.build());
    }

    @Override
    public Observable<ResponseData<DynamicTopicWrapper<PageListEntity<TeamMomentItemEntity>>>> getTeamMomentList(int page, String teamId) {
        // For page 2 of team "7", the map handed to buildSignedParams is {id=7, page=2}.
        Map<String, String> map = new HashMap<>();
        map.put("id", teamId);
        map.put("page", String.valueOf(page));
        return teamApi.getTeamMomentList(RequestParams.buildSignedParams(map));
    }

    @Override
    public Observable<ResponseData<TeamRankIndexEntity>> getTeamRankList(String rankId, int page) {
        Map<String, String> paramsMap = new HashMap<>();
        // rankId is sent under key type, next to the page number as a string.
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("type", rankId);
        return teamApi.getTeamRankList(RequestParams.buildSignedParams(paramsMap));
    }

    @Override
    public Observable<ResponseData<TeamTreasureBoxEntity>> getTeamTreasureBox() {
        // Takes no arguments, so only the common parameters are sent.
        Map<String, String> paramsMap = RequestParams.buildCommonParams();
        return teamApi.getTeamTreasureBox(paramsMap);

    }

    @Override
    public Observable<ResponseData<TreasureBoxMessageEntity>> receiveReward() {
        // Takes no arguments, so only the common parameters are sent.
        Map<String, String> paramsMap = RequestParams.buildCommonParams();
        return teamApi.receiveReward(paramsMap);
    }

}
