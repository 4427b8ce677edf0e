// Stand-in for the data, login and pay SDK: init answers onSuccess when aid and key are given,
// pay always answers unpaid, and each call logs what it got.
package com.data.datasdk;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.data.datasdk.callback.MinigameInitCallback;
import com.data.datasdk.callback.MinigamePayCallback;
import com.data.datasdk.modle.AdSourceInfo;
import com.data.datasdk.modle.DGPayParams;
import com.data.datasdk.modle.SDKParams;

public class DGGameSdk {
    private static final String TAG = "DGGameSdk";
    private static final DGGameSdk instance = new DGGameSdk();

    public static DGGameSdk getInstance() {
        return instance;
    }

    public void init(SDKParams params, Activity activity, MinigameInitCallback callback) {
        Log.i(TAG, "init aid=" + params.aid + " site=" + params.site);
        if (TextUtils.isEmpty(params.aid) || TextUtils.isEmpty(params.key)) {
            callback.onFailed("aid and key are needed");
        } else {
            callback.onSuccess(params.key, params.aid);
        }
    }

    public void login(Activity activity) {
        Log.i(TAG, "login");
    }

    public void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public void pay(DGPayParams params, MinigamePayCallback callback) {
        Log.i(TAG, "pay " + params);
        callback.onFailed("unpaid", "no billing here");
    }

    public void readtry(Activity activity) {
        Log.i(TAG, "readtry");
    }

    public void read(Activity activity, AdSourceInfo info) {
        Log.i(TAG, "read " + info);
    }

    public void clickScreen(Activity activity, AdSourceInfo info) {
        Log.i(TAG, "clickScreen " + info);
    }

    public void clickBanner(Activity activity, AdSourceInfo info) {
        Log.i(TAG, "clickBanner " + info);
    }

    public void showVideo(Activity activity, int width, int height, int x, int y) {
        Log.i(TAG, "showVideo " + width + "x" + height + " at " + x + "," + y);
    }

    public void hideVideo(Activity activity) {
        Log.i(TAG, "hideVideo");
    }
}
