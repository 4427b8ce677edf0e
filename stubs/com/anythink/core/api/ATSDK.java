// Stand-in for the AnyThink ad mediation SDK: no ad networks; it logs its settings, and its ads
// fill while the device has a network.
package com.anythink.core.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.Map;

public class ATSDK {
    private static final String TAG = "ATSDK";

    public static void init(Context context, String appId, String appKey) {
        Log.i(TAG, "init " + appId);
    }

    public static void initCustomMap(Map map) {
        Log.i(TAG, "initCustomMap " + map);
    }

    public static void setNetworkLogDebug(boolean debug) {
        Log.i(TAG, "setNetworkLogDebug " + debug);
    }

    public static void integrationChecking(Context context) {
        Log.i(TAG, "integrationChecking");
    }

    public static String getSDKVersionName() {
        return "stand-in";
    }

    /** Whether an ad load can fill: the device has a connected network. */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
