// Stand-in for the data SDK's pay callback.
package com.data.datasdk.callback;

public interface MinigamePayCallback {
    void onSuccess(String orderId, String pid, String msg);

    void onFailed(String code, String msg);
}
