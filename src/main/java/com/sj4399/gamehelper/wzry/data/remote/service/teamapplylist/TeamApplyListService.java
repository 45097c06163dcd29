/*
 * Implements the team calls by building a form-parameter map from each method's arguments and
 * passing it to the matching TeamApplyListApi method. RetrofitFactory creates that API once, in
 * the constructor. Most methods put the team id under "id" and pass the map through
 * RequestParams.buildSignedParams. getConversationList instead sends the uid in a multipart form
 * body next to the common parameters. Every method returns the API's Observable unchanged, so
 * threading and error handling are left to the caller.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.teamapplylist;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;
import com.sj4399.gamehelper.wzry.data.model.ConversationListEntity;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.TeamApplyListEntity;
import com.sj4399.gamehelper.wzry.data.model.TeamMemberBanTimeEntity;
import com.sj4399.gamehelper.wzry.data.model.TeamMemberListEntity;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.remote.api.TeamApplyListApi;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;

public class TeamApplyListService implements ITeamApplyListService {
  /**
   * Set once in the constructor and shared by every call on this instance.
   */
  private TeamApplyListApi api;

  public TeamApplyListService() {

    api = RetrofitFactory.createService(TeamApplyListApi.class);
  }

  @Override
  public Observable<ResponseData<PageListEntity<TeamApplyListEntity>>> getApplyList(int pageNum, String corpId) {

    Map<String, String> params = new HashMap<>();
    params.put("id", corpId);
    // The page number is sent as a decimal string, so 2 becomes "2".
    params.put("page", pageNum + "");
    return api.getList(RequestParams.buildSignedParams(params));
  }

  @Override
  public Observable<ResponseData<PageListEntity<ConversationListEntity>>> getConversationList(String uid) {
    MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
    multipartBuilder.addFormDataPart("uid", uid);
    // FORM makes the body multipart/form-data; OkHttp's builder otherwise defaults to
    // multipart/mixed.
    multipartBuilder.setType(MultipartBody.FORM);
    // Unlike the other calls, the uid does not go through buildSignedParams; it travels only in
    // the body, beside the common parameters.
    return api.getConversationList(RequestParams.buildCommonParams(), multipartBuilder.build());
  }

  @Override
  public Observable<ResponseData<TeamMemberListEntity>> getMemberList(int pageNum, String corpsId) {
    Map<String, String> params = new HashMap<>();
    params.put("id", corpsId);
    params.put("page", pageNum + "");
    return api.getMemberList(RequestParams.buildSignedParams(params));
  }

  @Override
  public Observable<ResponseData<TeamMemberBanTimeEntity>> doBan(String corpId, String uid, String time) {
    Map<String, String> params = new HashMap<>();
    params.put("id", corpId);
    params.put("uid", uid);
    params.put("time", time);
    // Type "1" goes with doBan. cancelBan sends the same four keys with type "2" and an empty
    // time.
    params.put("type","1");
    return api.doBan(RequestParams.buildSignedParams(params));
  }

  @Override
  public Observable<ResponseData> applyHandler(String uid, String type) {
    Map<String, String> params = new HashMap<>();
    // The argument named uid is sent under "id", the key the other calls use for the team id.
    params.put("id", uid);
    params.put("type", type);
    return api.applyHandler(RequestParams.buildSignedParams(params));
  }

  @Override
  public Observable<ResponseData> cancelBan(String corpId, String uId) {
    Map<String, String> params = new HashMap<>();
    params.put("id", corpId);
    params.put("uid", uId);
    // time is still sent, as an empty string, so the key set matches doBan's.
    params.put("time","");
    params.put("type","2");
    return api.cancelBan(RequestParams.buildSignedParams(params));
  }

  @Override
  public Observable<ResponseData> nominateLeader(String corpId, String uId, String type) {
    Map<String, String> params = new HashMap<>();
    params.put("id", corpId);
    params.put("uid", uId);
    params.put("type", type);
    return api.nominateLeader(RequestParams.buildSignedParams(params));
  }

  @Override
  public Observable<ResponseData> moveTeam(String corpId, String uId) {
    Map<String, String> params = new HashMap<>();
    params.put("id", corpId);
    params.put("uid", uId);
    // Only the team id and the member uid are sent. No type or time is added.
    return api.moveTeam(RequestParams.buildSignedParams(params));
  }

}
