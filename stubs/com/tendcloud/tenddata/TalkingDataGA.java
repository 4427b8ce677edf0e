// Stand-in for TalkingData's game analytics: nothing is sent; it logs what it is given, and the
// device id is a random one kept for the process.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class TalkingDataGA {
    static final String TAG = "TalkingDataGA";
    private static final String deviceId = UUID.randomUUID().toString();

    public static void init(Context context, String appId, String channel) {
        Log.i(TAG, "init " + appId + " " + channel);
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static String getDeviceId(Context context) {
        return deviceId;
    }

    public static void onEvent(String eventId) {
        Log.i(TAG, "onEvent " + eventId);
    }
}
