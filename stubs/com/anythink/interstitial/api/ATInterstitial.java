// Stand-in for AnyThink's interstitial: it fills while the device has a network and shows as a
// plain full-screen dialog whose tap is a click and whose close button closes it.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATInterstitial {
    private final Context context;
    private final String placementId;
    private ATInterstitialListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * In this stub the answer comes inside load and no request is made. AnyThink instead loads
     * over the network and calls back later.
     */
    public void load() {
        Log.i("ATInterstitial", "load " + placementId);
        ready = ATSDK.isNetworkConnected(context);
        if (ready) {
            listener.onInterstitialAdLoaded();
        } else {
            listener.onInterstitialAdLoadFail(new AdError("no network"));
        }
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        ready = false;
        final ATAdInfo info = new ATAdInfo(placementId);
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        FrameLayout ad = new FrameLayout(activity);
        ad.setBackgroundColor(Color.rgb(0x3F, 0x51, 0xB5));
        ad.setOnClickListener(v -> listener.onInterstitialAdClicked(info));
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onInterstitialAdClose(info);
        });
        ad.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        dialog.setContentView(ad);
        dialog.show();
        listener.onInterstitialAdShow(info);
    }
}
