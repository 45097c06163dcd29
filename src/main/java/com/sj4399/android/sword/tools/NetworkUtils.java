/*
 * Reads connectivity state from ConnectivityManager and WifiManager: a display name for the active
 * network, a coarse NetworkType, connected checks and the device's IPv4 address. getNetworkType
 * backs isWifi and isMobile, and isNetworkUnavailable negates isNetworkConnected. In each check
 * that reads the active NetworkInfo, a network that is only connecting already counts as
 * connected. The local address comes from Wi-Fi when Wi-Fi holds one; otherwise it comes from
 * scanning the network interfaces, which uses the IPv4 pattern, while intToIp serves the Wi-Fi
 * path.
 */
package com.sj4399.android.sword.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.regex.Pattern;

/**
 * 描述：获取用户网络相关工具类
 * 不仅包含网络状态还网络类型：wifi2g3g4g
 */
public class NetworkUtils {

    /**
     * 判断是否是IPv4地址的正则表达式
     */
    private static final Pattern IPV4_PATTERN = Pattern.compile(
            "^(" + "([0-9]|[1-9][0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])\\." +
                    "){3}" + "([0-9]|[1-9][0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])" + "$"
    );

    public static String getNetworkName(Context context) {
        // "(No Network)" is returned for a missing service, no active network, a disconnected
        // network, or any Throwable raised during the lookup.
        String netType = "(No Network)";
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                netType = "(No Network)";
            } else {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                    netType = networkInfo.getTypeName();
                    try {
                        if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                            // For mobile data the subtype is appended with no separator, so type
                            // MOBILE with subtype LTE gives MOBILELTE. A failure here keeps the
                            // bare type name.
                            netType = netType + networkInfo.getSubtypeName();
                        }
                    } catch (Throwable th) {
                    }
                } else {
                    netType = "(No Network)";
                }
            }
        } catch (Throwable th) {
            netType = "(No Network)";
        }
        return netType;
    }


    /**
     * 获取网络类型枚举
     *
     * @param context 上下文
     * @return NetworkType
     */
    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = manager.getActiveNetworkInfo();
        // A null active network, or one neither connected nor connecting, maps to NONE. Any other
        // type, such as Ethernet, falls through to OTHER.
        if (ni == null || !ni.isConnectedOrConnecting()) {
            return NetworkType.NONE;
        }
        int nType = ni.getType();
        if (ConnectivityManager.TYPE_WIFI == nType) {
            return NetworkType.WIFI;
        } else if (ConnectivityManager.TYPE_MOBILE == nType) {
            return NetworkType.MOBILE;
        }

        return NetworkType.OTHER;
    }

    /**
     * 判断手机是否处于断网状态
     */
    public static boolean isNetworkUnavailable(Context context) {
        return !isNetworkConnected(context);
    }

    /**
     * 判断网络是否连接
     * 如果传入的上下文为null，则也默认为当前网络可用
     *
     * @param context 上下文
     * @return true代表网络连接，否则无网络
     */
    public static boolean isNetworkConnected(Context context) {
        // A null context counts as connected, so callers without a context carry on as if online.
        if (context == null) {
            return true;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * @param context 上下文
     * @return true如果是 wifi否则为false
     */
    public static boolean isWifi(Context context) {
        return (NetworkType.WIFI.equals(getNetworkType(context)));
    }

    /**
     * @param context 上下文
     * @return true如果是2g3g否则为false
     */
    public static boolean isMobile(Context context) {
        return (NetworkType.MOBILE.equals(getNetworkType(context)));
    }

    /**
     * 判断一个字符串是不是IPv4地址
     *
     * @param ip 判断的ip
     * @return boolean 代表是否是ip
     */
    private static boolean isIpv4(String ip) {
        return IPV4_PATTERN.matcher(ip).matches();
    }

    /**
     * 获取本地ip地址
     *
     * @param context 上下文
     * @return 本地ip地址，未找到时为null
     */
    public static String getLocalIpAddress(Context context) {
        String ipAddress = null;
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi is used only when it is enabled and its reported address is non-zero; otherwise
        // every interface is scanned.
        if (!wifiManager.isWifiEnabled() || wifiManager.getConnectionInfo().getIpAddress() == 0) {//在没有wifi时获取真实ipv4地址
            try {
                for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
                        .hasMoreElements(); ) {
                    NetworkInterface intf = en.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
                            .hasMoreElements(); ) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        // Returns the first non-loopback address whose text is a dotted IPv4
                        // address, which skips IPv6 entries. If none qualify, or the scan throws
                        // SocketException, the result stays null.
                        if (!inetAddress.isLoopbackAddress() && isIpv4(inetAddress.getHostAddress())) {
                            ipAddress = inetAddress.getHostAddress().toString();
                            return ipAddress;
                        }
                    }
                }
            } catch (SocketException ex) {
                ex.printStackTrace();
            }
        } else {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipAddressInt = wifiInfo.getIpAddress();
            // The Wi-Fi address arrives as an int, which intToIp turns into dotted text.
            ipAddress = intToIp(ipAddressInt);
        }


        return ipAddress;
    }

    /**
     * int 转 IP
     *
     * @param i 小端序的IPv4地址
     */
    private static String intToIp(int i) {
        // The low byte becomes the first octet, so 0x0100A8C0 gives 192.168.0.1. Masking after
        // each shift with 0xFF strips the sign extension of >> when the top octet is 128 or more.
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + (i >> 24 & 0xFF);
    }



    /**
     * 网络类型枚举
     */
    public enum NetworkType {
        /**
         * NONE means no active or connecting network; OTHER is a connected network that is neither
         * Wi-Fi nor mobile.
         */
        WIFI, MOBILE, OTHER, NONE;
    }



}
