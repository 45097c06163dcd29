/*
 * Sends delete requests for a dynamic or a comment through the dynamic service and, when a request
 * succeeds, announces it on the RxEventBus so listening screens can remove the item at the given
 * position. Each method is a fire-and-forget static call; a failed request is only logged and
 * posts no event, so any list keeps the item.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.event.ValueHolders;

/**
 * @ Desc 删除动态相关事件
 */

public class DynamicDeleteHelper {

    private final static String TAG = DynamicPraiseHelper.class.getSimpleName();

    /**
     * 删除动态
     *
     * @param dynamicId 动态id
     */
    public static void deleteDynamic(final String dynamicId,
                                     final int position) {

        // The success event is posted whatever the response's code says; the message is only
        // logged. The position and id are captured by the anonymous subscriber, so the event
        // carries the values passed at call time.
        ServiceLocator.getDynamicService().doDynamicDelete(dynamicId).compose(RxTransformers.getIoMainTransformer()).subscribe(new ResponseSubscriber() {
            @Override
            public void onSuccess(Object result) {
                handleDeleteDynamicResult((ResponseData) result);
            }

            public void handleDeleteDynamicResult(ResponseData result) {
                RxEventBus.getInstance().post(new ValueHolders.LabelledValue(position, dynamicId));
                Logger.log(TAG, result.getMessage());
            }

            @Override
            public void onError(int errorType, String msg) {
                Logger.log(TAG, "请求失败了");
            }
        });
    }

    public static void deleteComment(final String commentId,
                                     final int commentPosition) {

        ServiceLocator.getDynamicService().doCommentDelete(commentId).compose(RxTransformers.getIoMainTransformer()).subscribe(new ResponseSubscriber() {
            @Override
            public void onSuccess(Object result) {
                handleDeleteCommentResult((ResponseData) result);
            }

            public void handleDeleteCommentResult(ResponseData result) {
                // Unlike the dynamic case, only the comment's position is posted, not its id, so
                // receivers must find the comment by index alone.
                RxEventBus.getInstance().post(new ValueHolders.ValueTwo(commentPosition));
                Logger.log(TAG, result.getMessage());
            }

            @Override
            public void onError(int errorType, String msg) {
                Logger.log(TAG, "请求失败了");
            }
        });
    }
}
