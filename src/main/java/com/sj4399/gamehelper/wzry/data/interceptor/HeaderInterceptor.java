/*
 * Rebuilds each outgoing request's headers from scratch: a login Cookie when the user is logged
 * in, then User-Agent, device, Device-Type, AppChannel and AppVersion. After the call returns, the
 * response's Date header is copied into WzryApplication.sCurrentServerMillis.
 */
package com.sj4399.gamehelper.wzry.data.interceptor;

import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.gamehelper.wzry.app.WzryApplication;
import com.sj4399.gamehelper.wzry.data.model.UserEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.router.AppConfig;
import com.sj4399.gamehelper.wzry.utils.AppUtils;
import com.sj4399.gamehelper.wzry.utils.DeviceIdManager;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Headers.Builder headerBuilder = new Headers.Builder();
        // The Cookie value has the form auth=<appToken>;authExpire=<expiredTime>;userId=<userId>
        // with no spaces. A token abc, expiry 100 and id 7 give auth=abc;authExpire=100;userId=7.
        if (UserManager.getInstance().isLogin()) {
            UserEntity user = UserManager.getInstance().getUserEntity();
            StringBuilder auth = new StringBuilder();
            auth.append("auth").append('=').append(user.appToken).append(';')
                    .append("authExpire").append('=').append(user.expiredTime).append(';')
                    .append("userId").append('=').append(user.userId);
            headerBuilder.add("Cookie", auth.toString());
        }
        headerBuilder.add("User-Agent", AppConfig.UserAgent.buildUserAgent());
        headerBuilder.add("device", DeviceIdManager.getInstance().getDeviceId());
        // Device-Type is "0" on an emulator and "1" otherwise.
        headerBuilder.add("Device-Type", AppUtils.isEmulator() ? "0" : "1");
        if (!"xiaomi".equals("test")) {
            headerBuilder.add("AppChannel", AppUtils.getChannel());
            headerBuilder.add("AppVersion", com.sj4399.android.sword.tools.AppUtils.getVersionName(WzryApplication.getContext()));
        }

        // headers() replaces the request's whole header set, so headers the request carried before
        // this interceptor are not sent.
        Response response = chain.proceed(request.newBuilder().headers(headerBuilder.build()).build());

        syncServerTime(response);
        return response;
    }


    private void syncServerTime(Response response) {
        List<String> dates = response.headers("Date");
        try {
            // Only the first Date header is used. With none, get(0) throws and the catch falls
            // back to the device clock, as it does for an unparsable date.
            WzryApplication.sCurrentServerMillis = HttpDateUtils.parseHttpDate(dates.get(0));
            Logger.info("HeaderInterceptor", "okhttp:" + WzryApplication.sCurrentServerMillis);
        } catch (Exception e) {
            Logger.error("HeaderInterceptor", "okhttp:" + e.getMessage());
            WzryApplication.sCurrentServerMillis = new Date().getTime();
        }
    }

}
