/*
 * Captures incoming SMS only while both the game-foreground flag and the message-shielding switch
 * are on. Each PDU is rebuilt into an SmsMessage and the bodies of all parts are joined into one
 * text. That text is saved through MessageInfoRepository with the first part's sender, the
 * sender's contact name and a seconds timestamp.
 */
package com.sj4399.gamehelper.wzry.app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.sj4399.gamehelper.wzry.data.preferences.AccessibilityPreference;
import com.sj4399.gamehelper.wzry.data.local.db.MessageInfoRepository;
import com.sj4399.gamehelper.wzry.utils.ContactUtils;

public class SMSReceiver extends BroadcastReceiver {

    private static final String TAG = SMSReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {

        if ("android.provider.Telephony.SMS_RECEIVED".equals(intent.getAction())
                && AccessibilityPreference.getInstance().isKingGloryRunning()
                && AccessibilityPreference.getInstance().isMessageShielding()) {//获取王者在前台运行的标识,获得消息屏蔽开关

            Object[] pdus;

            // 获取消息内容
            Bundle bundle = intent.getExtras();

            if (null != bundle) {

                // A multi-part SMS arrives as several PDUs in one broadcast; parsing them in order
                // lets their bodies be joined into one message.
                pdus = (Object[]) bundle.get("pdus");
                SmsMessage[] msg = new SmsMessage[pdus.length];

                for (int i = 0; i < msg.length; i++) {

                    byte[] pdu = (byte[]) pdus[i];
                    msg[i] = SmsMessage.createFromPdu(pdu);
                }

                StringBuilder messageBody = new StringBuilder();
                for (SmsMessage curMsg : msg) {

                    // 获取短信内容
                    messageBody.append(curMsg.getMessageBody());
                }

                // An empty pdus array yields no messages, so nothing is saved.
                if (msg.length > 0) {
                    SmsMessage curMsg = msg[0];

                    // 获取发信人
                    String address = curMsg.getOriginatingAddress();
                    // Strips a leading +86 so the number is in local form for the contact lookup:
                    // "+86" followed by 11 digits leaves just the 11 digits. Other prefixes are
                    // kept as they are.
                    if (address.startsWith("+86")) {
                        address = address.substring(3);
                    }

                    String contactName = ContactUtils.getContactName(context, address);

                    // The timestamp is the first part's time divided into whole seconds, the same
                    // unit the call records use.
                    new MessageInfoRepository(context).saveMessage(
                            contactName, address, messageBody.toString(), curMsg.getTimestampMillis() / 1000);
                }

            }
        }
    }
}
