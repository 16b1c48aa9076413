/*
 * Reads the active network from the system ConnectivityManager and answers two yes-or-no
 * questions: is any network connected, and is that network Wi-Fi.
 */
package com.elbetix.sxtn.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtils {

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and the case of no default network both yield null, which both callers
        // treat as not connected.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * true when some network is connected.
     */
    public static boolean isConnectInternet(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * true when the connected network is Wi-Fi.
     */
    public static boolean isWifiNet(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
