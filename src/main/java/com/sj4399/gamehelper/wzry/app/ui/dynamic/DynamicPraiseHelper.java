/*
 * Sends praise requests for a dynamic or a comment through the praise service and reports success
 * on the RxEventBus with the item's position, so a list can update that row. Failures are only
 * logged and post nothing.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.event.IndexedValues;
import com.sj4399.gamehelper.wzry.event.Placeholder;

/**
 * @ Desc 发起点赞请求。
 */

public class DynamicPraiseHelper {

    private final static String TAG = DynamicPraiseHelper.class.getSimpleName();

    public static void praiseContent(final String dynamicId,
                                     final int positionInView) {

        // positionInView is captured by the subscriber, so the event carries the position given at
        // call time even if the list changed while the request was in flight.
        ServiceLocator.getPraiseService().doPraiseContent(dynamicId).compose(RxTransformers.getIoMainTransformer()).subscribe(new ResponseSubscriber() {
            @Override
            public void onSuccess(Object result) {
                handlePraiseContentResult((ResponseData) result);
            }

            public void handlePraiseContentResult(ResponseData result) {
                // A response code of 10008 is handled apart: the user is logged out through
                // UserManager and a Placeholder event is posted instead of the position event. Any
                // other code posts IndexedItem with positionInView and logs the message.
                if (result.getCode() == 10008) {
                    UserManager.getInstance().logout();
                    RxEventBus.getInstance().post(new Placeholder());
                } else {
                    RxEventBus.getInstance().post(new IndexedValues.IndexedItem(positionInView));
                    Logger.log(TAG, result.getMessage());
                }

            }

            @Override
            public void onError(int errorType, String msg) {
                Logger.log(TAG, "请求失败了");
            }
        });
    }

    public static void praiseComment(final String commentId,
                                     final int commentPosition) {

        ServiceLocator.getPraiseService().doPraiseComment(commentId).compose(RxTransformers.getIoMainTransformer()).subscribe(new ResponseSubscriber() {
            @Override
            public void onSuccess(Object result) {
                handlePraiseCommentResult((ResponseData) result);
            }

            // Comment praise has no 10008 check; every successful response posts IndexedValue with
            // the comment position, whatever its code.
            public void handlePraiseCommentResult(ResponseData result) {
                RxEventBus.getInstance().post(new IndexedValues.IndexedValue(commentPosition));
                Logger.log(TAG, result.getMessage());
            }

            @Override
            public void onError(int errorType, String msg) {
                Logger.log(TAG, "请求失败了");
            }
        });
    }
}
