/*
 * Retrofit declarations for the comment server. Adding and replying both post form-encoded fields
 * to the same script and are told apart only by the fields in the map. The comment list is fetched
 * as a static page whose path is built from three path values.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.comment;

import com.sj4399.gamehelper.wzry.data.model.comment.CommentListEntity;
import com.sj4399.gamehelper.wzry.data.model.comment.CommentResultEntity;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface CommentApi {
    /**
     * 添加评论
     */
    @FormUrlEncoded
    @POST("comment_ajax_app.php")
    Observable<CommentResultEntity> addCommentApi(@FieldMap Map<String, String> map);

    /**
     * 回复评论接口
     */
    @FormUrlEncoded
    @POST("comment_ajax_app.php")
    Observable<CommentResultEntity> replyCommnetApi(@FieldMap Map<String, String> map);

    /**
     * 获取评论列表
     */
    @GET("wzryzs/{fidPath}/{fid}_{page}_js.html")
    Observable<CommentListEntity> getCommentList(@Path("fidPath") long huode, @Path("fid") String fid, @Path("page") int page);
}
