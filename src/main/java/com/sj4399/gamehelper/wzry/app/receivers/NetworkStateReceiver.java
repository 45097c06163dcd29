/*
 * Watches the legacy connectivity broadcast. Whenever the broadcast carries a NetworkInfo, it
 * posts a TierHolder on the event bus with 1 if a Wi-Fi or mobile network is connected and
 * available, and 0 otherwise. Connects and disconnects are also logged with a readable network
 * name.
 */
package com.sj4399.gamehelper.wzry.app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.gamehelper.wzry.event.TierHolder;

/**
 * 监听网络连接的变化
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            // Stays 0 unless the switch below sees a connected Wi-Fi or mobile network, so a
            // connected network of any other type still posts 0.
            int type = 0;
            NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (networkInfo != null) {
                if (NetworkInfo.State.CONNECTED == networkInfo.getState() && networkInfo.isAvailable()) {
                    //当前连接可用
                    switch (networkInfo.getType()) {

                        // The Wi-Fi case has no break and falls through to the mobile case, so
                        // both set type to 1.
                        case ConnectivityManager.TYPE_WIFI:

                        case ConnectivityManager.TYPE_MOBILE:

                            type = 1;
                            Log.i("NetworkStateReceiver", getNetworkName(networkInfo.getType())
                                    + "连上");
                            break;
                        default:
                            break;
                    }

                } else {
                    Log.i("NetworkStateReceiver", getNetworkName(networkInfo.getType()) + "断开");
                    //网络断开处理
                }
                // Posted for both connect and disconnect, but only when the broadcast included
                // NetworkInfo; a broadcast without it posts nothing.
                RxEventBus.getInstance().post(new TierHolder(type));
            }

        }
    }

    /**
     * 获取网络名称
     */
    private String getNetworkName(int type) {
        // Types other than mobile and Wi-Fi give an empty name, so their log line shows only the
        // state suffix.
        String name = "";

        switch (type) {
            case ConnectivityManager.TYPE_MOBILE:
                name = "移动网络数据";
                break;
            case ConnectivityManager.TYPE_WIFI:
                name = "WIFI网络";
                break;
            default:
                break;
        }

        return name;
    }
}
