/*
 * Base Rx subscriber that turns raw callbacks into two abstract hooks: each item goes to
 * onSuccess, and any Throwable is mapped to onError with an int code and a message. Network
 * failures map to -100, ApiException keeps the server's own code after processApiException has
 * acted on it, and anything else maps to -200. onCompleted only logs.
 */
package com.sj4399.gamehelper.wzry.data.subscriber;

import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.gamehelper.wzry.app.WzryApplication;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.event.AccountOfflineEvent;
import com.sj4399.gamehelper.wzry.exception.ApiException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

/**
 * Desc: 最初级的成功\错误处理回调。
 * 对于网络超时、服务器找不到、解析错误等情况，统一进行回调
 *
 */

public abstract class ResponseSubscriber<T> extends Subscriber<T> {

    private static final String TAG = "ResponseSubscriber";

    @Override
    public void onCompleted() {
        Logger.debug(TAG,"onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        // The exception itself is concatenated as well as its message, so its class name still
        // shows when getMessage is null.
        Logger.debug(TAG,"error="+e.getMessage()+",e"+e);

        // 网络超时、连接失败等网络异常，直接回调onError
        if (e instanceof SocketTimeoutException
                || e instanceof ConnectException
                || e instanceof HttpException
                || e instanceof UnknownHostException) {

            // 调用错误回调
            onError(-100, "网络异常啦");

        } else if(e instanceof ApiException){
            // 服务端返回的业务码在这里集中处理
            processApiException((ApiException)e);

        } else{
            // 其余错误，比如解析错误、找不到服务器等
            onError(-200, "找不到服务器了");
        }
    }

    /**
     * Codes 10004 and 10008 log the user out and post an AccountOfflineEvent. Code 20002 shows the server
     * message as a toast. Every code, these included, still reaches onError afterwards.
     */
    private void processApiException(final ApiException e) {
        switch (e.getCode()) {
            case 10004:
            case 10008:
                // 退出登录并发出通知
                UserManager.getInstance().logout();
                // logout is called before the event is posted onto the bus.
                RxEventBus.getInstance().post(new AccountOfflineEvent());
                break;
            case 20002:
                ToastUtils.show(WzryApplication.getContext(), e.getMessage());
                break;
            default:
                break;
        }

        onError(e.getCode(), e.getMessage());
    }

    @Override
    public void onNext(T t) {

            onSuccess(t);

    }

    /**
     * 成功回调
     */
    public abstract void onSuccess(T t);

    /**
     * 已知服务端返回的错误情况
     */
    public abstract void onError(int errCode, String errMsg);
}
