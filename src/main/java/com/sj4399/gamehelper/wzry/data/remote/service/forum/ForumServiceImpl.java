/*
 * Builds each forum request and hands it to a ForumApi proxy that RetrofitFactory creates once per
 * service instance. Each method returns the API's Observable unchanged, so the caller subscribes
 * and chooses the threads.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.forum;

import com.sj4399.gamehelper.wzry.data.model.forum.ForumResponse;
import com.sj4399.gamehelper.wzry.data.remote.api.ForumApi;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;

/**
 * 论坛接口: 昵称、头像与论坛 cookie, 走带 cookie 拦截器的用户服务.
 */
public class ForumServiceImpl implements IForumService {
    private ForumApi api = RetrofitFactory.createUserService(ForumApi.class);

    @Override
    public Observable<ForumResponse> modifyNickName(String nickname) {
        Map<String, String> params = new HashMap<>();
        // The nickname goes as the single field nick, with no trimming or checking here.
        params.put("nick", nickname);
        return api.modifyNickName(params);
    }

    @Override
    public Observable<ForumResponse> modifyAvatar(String avatar) {
        // File does not touch the disk here; OkHttp reads the file only when the body is written,
        // so a missing file fails during the request.
        File file = new File(avatar);
        // One form part named avatar carries the file's own name, and its content type comes from
        // the path's extension through MimeTypeResolver.
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("avatar", file.getName(),
                        RequestBody.create(MediaType.parse(MimeTypeResolver.getMimeType(avatar)), file))
                .build();
        return api.modifyAvatar(body);
    }

    @Override
    public Observable<String> refreshUserCookie(String bbs_auth, String bbs_sid) {
        // Both values are sent as given, each in a field named after its parameter.
        Map<String, String> params = new HashMap<>();
        params.put("bbs_auth", bbs_auth);
        params.put("bbs_sid", bbs_sid);
        return api.refreshUserCookie(params);
    }
}
