/*
 * Sets up the game's screen. After the Cocos2d-x setup it starts statistics through TDUtil, then
 * the ad mediation, then DGGameSdkTongJi, and last it stores a JsBridge in a static field for the
 * game's scripts. The data SDK's init callback logs the player in only on success, and the SDK is
 * told of every resume and pause.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.util.Log;

import com.elvilia.miad.DGGameSdkTongJi;
import com.elvilia.miad.InitCallback;
import com.elvilia.miad.JuHeAdSdk;
import com.elvilia.miad.SDKParams;

import org.cocos2dx.lib.Cocos2dxActivity;

import hammer.xformgames.com.myapplication.BuildConfig;

/**
 * The game's activity: starts statistics, ads and the data SDK, and makes the bridge that the
 * game's scripts call.
 */
public class AppActivity extends Cocos2dxActivity {

    public static JsBridge jsBridge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TDUtil.getInstance().init(this);
        // BuildConfig.DEBUG is passed on, so a debug build starts the ads in test mode, as
        // JuHeAdSdkTest shows by passing true.
        JuHeAdSdk.getInstance().initOnApplication(getApplication(), Constant.AD_APP_ID, Constant.AD_APP_KEY, BuildConfig.DEBUG);
        JuHeAdSdk.getInstance().initOnActivity(this, Constant.BANNER_ID, Constant.CHAPING_ID, Constant.VIDEO_ID);
        DGGameSdkTongJi.getInstance().init(new SDKParams(Constant.SDK_AID, Constant.SDK_SITE, Constant.SDK_KEY), this, new InitCallback() {
            @Override
            public void onSuccess(String appId, String accessKey) {
                DGGameSdkTongJi.getInstance().login(AppActivity.this);
            }

            @Override
            public void onFailed(String msg) {
                Log.e("AppActivity", "DGGameSdk init failed: " + msg);
            }
        });
        // This is set last and is static, so AppActivity.jsBridge, as the tests use it, holds the
        // bridge of the most recently created activity.
        jsBridge = new JsBridge(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        DGGameSdkTongJi.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DGGameSdkTongJi.getInstance().onPause(this);
    }
}
