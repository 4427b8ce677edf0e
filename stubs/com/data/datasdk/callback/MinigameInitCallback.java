// Stand-in for the data SDK's init callback.
package com.data.datasdk.callback;

public interface MinigameInitCallback {
    void onSuccess(String accessKey, String appId);

    void onFailed(String msg);
}
