/*
 * Posts and lists comments through a CommentApi built by RetrofitFactory.createCommentService.
 * addComment and replyComment put their content and an "ac" action into a map. addCommonParams
 * then adds the user, time, ip, a key from generateKey, and fixed page fields before the POST.
 * getCommentList needs no user state and only turns the fid into the directory number of the list
 * page. The signed fields depend on UserManager's current user and WzryApplication's server time
 * at the moment of the call.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.comment;

import android.os.Build;

import com.sj4399.android.sword.tools.NetworkUtils;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.tools.HashUtils;
import com.sj4399.gamehelper.wzry.app.WzryApplication;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;
import com.sj4399.gamehelper.wzry.data.model.UserEntity;
import com.sj4399.gamehelper.wzry.data.model.comment.CommentListEntity;
import com.sj4399.gamehelper.wzry.data.model.comment.CommentResultEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class CommentService implements ICommentService {
    private CommentApi commentApi;

    public CommentService() {
        commentApi = RetrofitFactory.createCommentService(CommentApi.class);
    }

    @Override
    public Observable<CommentResultEntity> addComment(String pid, String comment) {
        Map<String, String> map = new HashMap<>();
        map.put("ac", "comment");
        // "ac" selects the action on the shared endpoint; the pid argument is sent as the fid
        // field, while the pid field itself is set to 169 by addCommonParams.
        map.put("comment", comment);

        Map<String, String> params = addCommonParams(map, pid);
        return commentApi.addCommentApi(params);
    }

    @Override
    public Observable<CommentResultEntity> replyComment(String commentId, String reply,String cid) {
        Map<String, String> map = new HashMap<>();
        map.put("ac", "reply");
        // Works like addComment but with action "reply" and the extra cid; commentId becomes the
        // fid field.
        map.put("reply", reply);
        map.put("cid", cid);
        Map<String, String> params = addCommonParams(map, commentId);
        return commentApi.replyCommnetApi(params);
    }

    @Override
    public Observable<CommentListEntity> getCommentList(String fid, int page) {
        // An empty or literal "null" fid falls back to "0", giving the path
        // wzryzs/0/0_{page}_js.html; a non-numeric fid makes Long.parseLong throw
        // NumberFormatException here, before any Observable is returned.
        if(StringUtils.isEmpty(fid) || fid.equals("null")){
            fid ="0";
        }
        // 评论列表按 fid 对 10000 取余分目录
        return commentApi.getCommentList(Long.parseLong(fid)%10000, fid, page);
    }

    /**
     * Returns an empty map when UserManager has no user entity, so the request then carries no
     * fields at all.
     */
    private Map<String, String> addCommonParams(Map<String, String> fields, String fid) {
        Map<String, String> params = new HashMap<>();
        UserEntity userExtraInfo = UserManager.getInstance().getUserEntity();
        if (null != userExtraInfo) {
            params.put("uid", userExtraInfo.userId);
            // Server milliseconds are cut to whole seconds, e.g. 1234567890123 becomes 1234567890.
            long currentTime = WzryApplication.sCurrentServerMillis / 1000;
            Logger.log("评论", currentTime+"");
            params.put("time", String.valueOf(currentTime));
            params.put("ip", NetworkUtils.getLocalIpAddress(WzryApplication.getContext()));
            // Only one of comment or reply is copied, chosen by whether fields holds a reply,
            // matching the branch in generateKey.
            if (fields.get("reply") == null) {
                params.put("comment", fields.get("comment"));
            } else {
                params.put("reply", fields.get("reply"));
            }
            // 签名只覆盖 uid、time、ip 与评论内容，算完后内容字段再由 fields 补回
            params.put("key", generateKey(params));
            // The later putAll also adds "ac" and, for replies, "cid", and it overwrites any entry
            // of the same name set above.
            String replyKey = fields.get("reply") ==null?"comment":"reply";
            params.remove(replyKey);

            params.put("fid", fid);
            params.put("pid", "169");
            params.put("username", userExtraInfo.userName);
            // The user agent is filled from the device's Android release, model and brand.
            params.put("user_agent", String.format("Mozilla/5.0 (Linux; U; %s; zh-cn; %s-%s Build/IMM76D) " +
                    "AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30,app.gamehub.gamehelper.wzry", Build.VERSION.RELEASE, Build.MODEL, Build.BRAND));
            params.put("url", "http://www.gamehub.example/");
            params.putAll(fields);
        }
        return params;
    }

    /**
     * Appends uid, time, ip and the content in that order, then a fixed suffix, and hashes the
     * text with HashUtils.hash. StringBuffer appends a missing value as the text "null", and
     * reordering these appends changes the key.
     */
    private  String generateKey(Map<String, String> params) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(params.get("uid")).append(params.get("time")).append(params.get("ip"));
        if (params.get("reply") == null) {
            buffer.append(params.get("comment"));
        } else {
            buffer.append(params.get("reply"));
        }
        buffer.append("YOUR_COMMENT_SALT");
        return HashUtils.hash(buffer.toString());
    }
}
