/*
 * Singleton that registers a call-state listener with TelephonyManager. While the preference says
 * the game is in the foreground, each ringing call is ended through the ITelephony binder obtained
 * by reflection. The call is then recorded with its contact name and a seconds timestamp in
 * CallRecordStore. startListening must run before stopListening does anything, since only it
 * creates the listener.
 */
package com.sj4399.gamehelper.wzry.app.receivers;

import android.content.Context;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.android.internal.telephony.ITelephony;
import com.sj4399.gamehelper.wzry.data.local.db.CallRecordStore;
import com.sj4399.gamehelper.wzry.data.preferences.AccessibilityPreference;
import com.sj4399.gamehelper.wzry.utils.ContactUtils;

import java.lang.reflect.Method;

public class PhoneShieldManager {

    private ShieldPhoneListener phoneStateListener;
    private TelephonyManager telephonyManager;

    /**
     * The holder class is loaded on the first getInstance call, so JVM class initialisation yields
     * one instance without explicit locking.
     */
    private static final class InstanceHolder {
        public static final PhoneShieldManager instance = new PhoneShieldManager();
    }

    public static PhoneShieldManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Returns this so that a call can be chained straight after getInstance.
     */
    public PhoneShieldManager startListening(Context context) {

        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);//取得相关系统服务
        phoneStateListener = new ShieldPhoneListener(context);
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);//监听电话变化
        return this;

    }


    public void stopListening() {
        if (phoneStateListener != null) {
            // LISTEN_NONE unregisters the listener; telephonyManager is set together with the
            // listener in startListening, so it is non-null here.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    /**
     * 自定义电话监听器
     */
    public static class ShieldPhoneListener extends PhoneStateListener {
        /**
         * Kept for the listener's lifetime, for contact lookups and for opening the call-record
         * store.
         */
        private Context context;

        public ShieldPhoneListener(Context context) {
            this.context = context;
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {

                case TelephonyManager.CALL_STATE_IDLE://空闲
                    Log.e("ShieldPhoneListener", "空闲（挂断电话/未来电之前）");
                    break;

                case TelephonyManager.CALL_STATE_OFFHOOK://接通

                    Log.e("ShieldPhoneListener", "接通");
                    break;

                case TelephonyManager.CALL_STATE_RINGING:
                    // 响铃,此时挂断电话以及记录到通话记录中.
                    Log.e("ShieldPhoneListener", "响铃，电话=" + incomingNumber);

                    // If the game flag is false the call rings normally and nothing is stored;
                    // otherwise the call is ended first and the lookup and database write follow.
                    if (AccessibilityPreference.getInstance().isKingGloryRunning()) {//应用在前台运行的时候才触发挂断电话等一系列的反应
                        endCurrentCall();
                        String contactName = ContactUtils.getContactName(context, incomingNumber);//获取联系人的名字
                        //write into db
                        new CallRecordStore(context).saveCallRecord(contactName, incomingNumber, System.currentTimeMillis() / 1000);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 挂断电话的方法
     */
    public static void endCurrentCall() {
        try {
            // android.os.ServiceManager is not public API, so it is loaded and called by
            // reflection; getService is static, hence the null receiver.
            Class<?> classType = PhoneShieldManager.class.getClassLoader().loadClass("android.os.ServiceManager");
            Method method = classType.getDeclaredMethod("getService", String.class);
            IBinder binder = (IBinder) method.invoke(null, Context.TELEPHONY_SERVICE);
            ITelephony telephony = ITelephony.Stub.asInterface(binder);
            // endCall is not in the platform's current ITelephony, so it is looked up at run time.
            telephony.getClass().getMethod("endCall").invoke(telephony);
        } catch (Exception e) {
            // Any reflection or binder failure is only printed, and the caller still goes on to
            // save the call record.
            e.printStackTrace();
        }
    }
}
