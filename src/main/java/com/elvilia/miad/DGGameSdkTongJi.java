/*
 * Puts one shared gate in front of DGGameSdk. init lets one attempt run at a time and sets initEnd
 * on success, and until then the pay and statistics calls do nothing. login must come before pay,
 * because pay posts its work through the activity that login stores. Lifecycle calls and login
 * pass straight through without the gate.
 */
package com.elvilia.miad;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.data.datasdk.DGGameSdk;
import com.data.datasdk.callback.MinigameInitCallback;
import com.data.datasdk.callback.MinigamePayCallback;
import com.data.datasdk.modle.AdSourceInfo;
import com.data.datasdk.modle.DGPayParams;
import com.data.datasdk.util.Debug;

/**
 * Process-wide wrapper that forwards login, pay and ad statistics to DGGameSdk once init has
 * succeeded.
 */
public class DGGameSdkTongJi {

    private static DGGameSdkTongJi gameSdkTongJi;
    private boolean initEnd = false;

    private Activity mActivity;
    /**
     * init clears this and only a failed init restores it, so together with initEnd it allows one
     * init at a time.
     */
    private boolean firstInit = true;

    private DGGameSdkTongJi() {
    }

    public static DGGameSdkTongJi getInstance() {
        if (gameSdkTongJi == null) {
            gameSdkTongJi = new DGGameSdkTongJi();

        }
        return gameSdkTongJi;
    }

    public void shareWeb(Activity activity, String url, String image, String desc) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The shared text is desc, a space, then url; for example, desc "Play now" and url "u"
        // give "Play now u". desc is also the chooser's title.
        intent.putExtra(Intent.EXTRA_TEXT, desc + " " + url);
        activity.startActivity(Intent.createChooser(intent, desc));
    }


    public void init(SDKParams params, final Activity activity, final InitCallback initCallback) {
        // Later calls return while init is pending or done; after a failed init it may run again.
        if (initEnd || !firstInit) {
            return;
        }
        Log.e("ryw", "初始化");
        firstInit = false;
        // The caller's SDKParams is copied field by field into the SDK's own params type.
        DGGameSdk.getInstance().init(new com.data.datasdk.modle.SDKParams(params.getAid(), params.getSite(), params.getKey()), activity, new MinigameInitCallback() {
            @Override
            public void onSuccess(String accessKey, String appId) {
                Log.e("ryw", "初始化成功");
                initEnd = true;
                if (initCallback != null) {
                    // The SDK reports (accessKey, appId), but InitCallback receives them swapped,
                    // as (appId, accessKey).
                    initCallback.onSuccess(appId, accessKey);
                }
            }

            @Override
            public void onFailed(String msg) {
                // Restoring firstInit reopens init so that a later call can retry.
                firstInit = true;
                if (initCallback != null) {
                    initCallback.onFailed(msg);
                }
            }
        });
    }

    public void onResume(Activity activity) {
        DGGameSdk.getInstance().onResume(activity);
    }

    public void onPause(Activity activity) {
        DGGameSdk.getInstance().onPause(activity);
    }


    public void login(Activity activity) {
        mActivity = activity;
        DGGameSdk.getInstance().login(activity);
    }


    public void pay(final DGPayParams dgPayParams) {
        if (!initEnd)
            return;
        // mActivity comes from login, and the SDK pay call runs on that activity's UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("DGGameSdk", "pat");
                Debug.isDebug = true;
                // Pay results stay here and are not passed back to the caller.
                DGGameSdk.getInstance().pay(dgPayParams, new MinigamePayCallback() {
                    @Override
                    public void onSuccess(String s, String s1, String s2) {
                    }

                    @Override
                    public void onFailed(String s, String s1) {

                    }
                });
            }
        });

    }

    /**
     * These statistics calls come from JuHeAdSdk's ad callbacks and are dropped silently until
     * init has succeeded.
     */
    void clickScreen(Activity activity, AdSourceInfo adSourceInfo) {
        if (!initEnd)
            return;
        DGGameSdk.getInstance().clickScreen(activity, adSourceInfo);
    }

    void clickBanner(Activity activity, AdSourceInfo adSourceInfo) {
        if (!initEnd)
            return;
        DGGameSdk.getInstance().clickBanner(activity, adSourceInfo);
    }

    void readtry(Activity activity) {
        if (!initEnd)
            return;
        DGGameSdk.getInstance().readtry(activity);
    }

    void read(Activity activity, AdSourceInfo adSourceInfo) {
        if (!initEnd)
            return;
        DGGameSdk.getInstance().read(activity, adSourceInfo);
    }

}
