/*
 * Receives the outcome of DGGameSdkTongJi.init, with the app id first.
 */
package com.elvilia.miad;

/**
 * 初始化回调
 */

public interface InitCallback {
    void onSuccess(String appId, String accessKey);

    void onFailed(String msg);
}
