// Stand-in for the IM SDK's IWxCallback (com.alibaba.mobileim.channel.event): the answer to an
// IM call.
package com.alibaba.mobileim.channel.event;

public interface IWxCallback {
    void onSuccess(Object... result);

    void onError(int code, String info);

    void onProgress(int progress);
}
