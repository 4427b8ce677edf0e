// Stand-in for AnyThink's rewarded video: it fills while the device has a network, and a shown
// video plays through (start, reward, end, closed) on a later turn of the main thread.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATRewardVideoAd {
    private final Context context;
    private final String placementId;
    private ATRewardVideoListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        Log.i("ATRewardVideoAd", "load " + placementId);
        ready = ATSDK.isNetworkConnected(context);
        if (ready) {
            listener.onRewardedVideoAdLoaded();
        } else {
            listener.onRewardedVideoAdFailed(new AdError("no network"));
        }
    }

    public boolean isAdReady() {
        return ready;
    }

    /**
     * This stub shows nothing; the four callbacks just run on a later main-looper turn. AnyThink
     * instead opens a full-screen video and calls them as it plays.
     */
    public void show(Activity activity) {
        ready = false;
        final ATAdInfo info = new ATAdInfo(placementId);
        Log.i("ATRewardVideoAd", "show " + placementId);
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onRewardedVideoAdPlayStart(info);
            listener.onReward(info);
            listener.onRewardedVideoAdPlayEnd(info);
            listener.onRewardedVideoAdClosed(info);
        });
    }
}
