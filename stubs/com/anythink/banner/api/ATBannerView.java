// Stand-in for AnyThink's banner: a plain solid view, a tap on it a click, with a close button.
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    /**
     * In this stub the ad fills at once, and onBannerLoaded and onBannerShow are called before
     * loadAd returns. AnyThink instead requests the ad over the network and calls back later.
     */
    public void loadAd() {
        Log.i("ATBannerView", "loadAd " + placementId);
        if (!ATSDK.isNetworkConnected(getContext())) {
            listener.onBannerFailed(new AdError("no network"));
            return;
        }
        final ATAdInfo info = new ATAdInfo(placementId);
        View ad = new View(getContext());
        ad.setBackgroundColor(Color.rgb(0xFF, 0x98, 0x00));
        ad.setOnClickListener(v -> listener.onBannerClicked(info));
        addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        Button close = new Button(getContext());
        close.setText("X");
        close.setOnClickListener(v -> listener.onBannerClose(info));
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        listener.onBannerLoaded();
        listener.onBannerShow(info);
    }

    public void destroy() {
        removeAllViews();
    }
}
