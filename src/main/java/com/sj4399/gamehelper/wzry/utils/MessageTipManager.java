package com.sj4399.gamehelper.wzry.utils;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.WzryApplication;
import com.sj4399.gamehelper.wzry.event.MessageItem;
import com.sj4399.gamehelper.wzry.event.ZeroCounter;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.model.message.MessageEntity;
import com.sj4399.gamehelper.wzry.data.model.message.MessageTipIndexEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;

/**
 * Process-wide holder of the latest unread tip counts; loadMessageTips fills it and posts the
 * total with the counts as a MessageItem on RxEventBus.
 */
public class MessageTipManager {


    private MessageEntity messageEntity;


    private int tipCount0 = 0;
    private int tipCount1 = 0;
    private int tipCount2 = 0;
    private int tipCount3 = 0;
    private int tipCount4 = 0;
    private int tipCount5 = 0;
    /**
     * Slots 0 to 5 are passed to the MessageEntity constructor in this order.
     */
    private int[] tipCounts = {tipCount0, tipCount1, tipCount2, tipCount3, tipCount4, tipCount5};

    //    赞 1  fans 2  评论 3  留言 6  mentions 4  system 5 的索引
    private static String tipKey = "1";

    private static MessageTipManager instance;

    /**
     * Creates the single shared instance on first call.
     */
    public static MessageTipManager getInstance() {
        if (instance == null) {
            instance = new MessageTipManager();
        }
        return instance;
    }

    /**
     * Request errors are ignored, so messageEntity keeps the counts from the previous load.
     */
    public void loadMessageTips() {
        ServiceLocator.getMessageManagerService().getMessageManagerTipData().compose(RxTransformers.<ResponseData<MessageTipIndexEntity>>getIoMainTransformer()).subscribe(new ResponseSubscriber<ResponseData<MessageTipIndexEntity>>() {
            @Override
            public void onError(int errorCode, String message) {
            }

            @Override
            public void onSuccess(ResponseData<MessageTipIndexEntity> responseData) {
                if (responseData != null) {
                    if (responseData.getData().list != null) {
                        int totalCount = 0;
                        // Slot i takes the i-th entry's nums and the total sums them; e.g. nums
                        // 2,0,1,0,0,3 give a total of 6.
                        for (int i = 0; i < responseData.getData().list.size(); i++) {
                            tipCounts[i] = responseData.getData().list.get(i).nums;
                            //总数
                            totalCount = totalCount + responseData.getData().list.get(i).nums;
                        }
                        // Built from the array after the loop, so slots a shorter list does not
                        // reach keep their values from an earlier load.
                        messageEntity = new MessageEntity(tipCounts[0], tipCounts[1], tipCounts[2], tipCounts[3],
                                tipCounts[4], tipCounts[5]);
                        RxEventBus.getInstance().post(new MessageItem(totalCount, messageEntity));
                    }
                }
            }
        });
    }

    /**
     * Sum of the six per-type counts from the last load, minus any zeroed by clearMessageCount.
     */
    public int getTotalMessageCount() {
        return messageEntity.getCommentsNum() + messageEntity.getFansNum() + messageEntity.getPraiseNum() + messageEntity.getLeaveNum() + messageEntity.getMentionsNum() + messageEntity.getSystemNum();
    }


    /**
     * Type codes: 1 praise, 2 fans, 3 comments, 4 mentions, 5 system, 6 leave; other values change
     * nothing. Only the local entity is zeroed; no request or event is sent.
     */
    public void clearMessageCount(int type) {
        if (type == 1) {
            messageEntity.setPraiseNum(0);
        } else if (type == 2) {
            messageEntity.setFansNum(0);
        } else if (type == 3) {
            messageEntity.setCommentsNum(0);
        } else if (type == 4) {
            messageEntity.setMentionsNum(0);
        } else if (type == 5) {
            messageEntity.setSystemNum(0);
        } else if (type == 6) {
            messageEntity.setLeaveNum(0);
        }
    }

    /**
     * clearCounter is only passed back in the ZeroCounter event, posted when the server returns
     * code 10000. Other codes show a toast; request errors are ignored.
     */
    public void deleteMessage(int messageId, int deleteType, final int clearCounter) {
        ServiceLocator.getDeletedMessageService().deletedMessageData(deleteType, messageId).compose(RxTransformers.<ResponseData>getIoMainTransformer()).subscribe(new ResponseSubscriber<ResponseData>() {
            @Override
            public void onError(int errorCode, String message) {

            }

            @Override
            public void onSuccess(ResponseData response) {
                if (response.getCode() == 10000) {
                    RxEventBus.getInstance().post(new ZeroCounter(clearCounter));
                } else {
                    ToastUtils.show(WzryApplication.getContext(), ResourceUtil.getString(R.string.delete_message_failed));
                }

            }
        });
    }

}
