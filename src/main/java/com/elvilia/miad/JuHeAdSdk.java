/*
 * Drives three ad formats (interstitial, banner and rewarded video) through ATSDK for one
 * activity, and forwards clicks and rewards to DGGameSdkTongJi for statistics. initOnApplication
 * must run first to start ATSDK. initOnActivity then stores the placement ids and activity,
 * preloads an interstitial and a video, and adds the banner container. A show request plays a
 * ready ad at once, or sets a pending flag that the load callback consumes so the ad plays when
 * loading ends. After an interstitial closes or a video closes or fails to play, a fresh one is
 * loaded, except on models whose name contains x7. Many steps also send a code to the static
 * tdEventListener when one is set.
 */
package com.elvilia.miad;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.bun.miitmdid.core.TT;
import com.data.datasdk.modle.AdSourceInfo;
import com.google.android.gms.ads.AdRequest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

public class JuHeAdSdk {

    private static JuHeAdSdk instance;
    private String TAG = "JuHeAdSdk";
    private String bannerId = "";
    private String chapingId = "";
    private String videoId = "";
    private Activity mActivity;
    private FrameLayout view_root_banner;
    /**
     * showVideo sets this when no ad was ready; the next video load callback consumes it and plays
     * the ad.
     */
    private boolean loadEndShowVideo = false;
    /**
     * initOnActivity sets this at its end, and showBanner loads nothing until then.
     */
    private boolean initEnd = false;
    private boolean landscape = false;
    private boolean testDevice;
    /**
     * Each holds the caller of the latest show request of its kind. A newer request replaces the
     * older one, so only the newest caller hears later callbacks.
     */
    JuHeAdListener bannerListener, chaPingListener;
    private JuHeAdListener videoListener;
    ATInterstitial mInterstitialAd;
    /**
     * Static, so a single receiver collects event codes for the whole process; null turns the
     * events off.
     */
    public static TdEventListener tdEventListener;

    private ATInterstitialListener mInterstitialListener = new ATInterstitialListener() {
        @Override
        public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
            // Click statistics carry the network's placement id and its firm id as a string.
            // DGGameSdkTongJi drops them unless its own init succeeded.
            AdSourceInfo adSourceInfo = new AdSourceInfo();
            adSourceInfo.setSouceAdsId(atAdInfo.getNetworkPlacementId());
            adSourceInfo.setThirdUnique("" + atAdInfo.getNetworkFirmId());
            DGGameSdkTongJi.getInstance().clickScreen(mActivity, adSourceInfo);

            if (tdEventListener != null) {
                tdEventListener.event("chaPingClick");
            }
        }

        @Override
        public void onInterstitialAdShow(ATAdInfo atAdInfo) {
            if (chaPingListener != null) {
                chaPingListener.showSuccess();
            }
            if (tdEventListener != null) {
                tdEventListener.event("chaPingShow");
            }
        }

        @Override
        public void onInterstitialAdClose(ATAdInfo atAdInfo) {
            // Clearing the listener after close keeps a later interstitial's events from reaching
            // a caller whose ad is finished.
            if (chaPingListener != null) {
                chaPingListener.close();
                chaPingListener = null;
            }
            // Reloading right after close means the next showChaPing usually finds an ad ready.
            // Models whose name contains x7 skip this reload, so showChaPing loads on demand for
            // them.
            loadEndShowChaPing = false;
            if (!Build.MODEL.toLowerCase().contains("x7")) {
                initChaPing();
            }
        }

        @Override
        public void onInterstitialAdLoadFail(AdError adError) {
            _log("onInterstitialAdLoadFail" + adError.printStackTrace());
            // Neither the listener nor the pending flag is cleared here, so a later successful
            // load still shows the ad and reports to this caller.
            if (chaPingListener != null) {
                chaPingListener.showFailed();
            }
        }

        @Override
        public void onInterstitialAdLoaded() {
            // Only a load that a showChaPing call is waiting on shows the ad. Clearing the flag
            // first keeps the background reload after a close from showing an ad unasked.
            if (loadEndShowChaPing) {
                loadEndShowChaPing = false;
                if (mInterstitialAd != null)
                    mInterstitialAd.show(mActivity);
            }
        }

        @Override
        public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

        }

        @Override
        public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

        }

        @Override
        public void onInterstitialAdVideoError(AdError adError) {
            _log("onInterstitialAdVideoError" + adError.printStackTrace());
        }
    };
    private boolean loadEndShowChaPing = false;

    private JuHeAdSdk() {
    }

    public static JuHeAdSdk getInstance() {
        if (instance == null) {
            instance = new JuHeAdSdk();
        }
        return instance;
    }


    public void initCustomMap(Map map) {
        _log("initCustomMap：" + map);
        ATSDK.initCustomMap(map);
    }


    private void _log(String s) {
        Log.e(TAG, s);
    }


    public void initOnActivity(Activity activity, String bannerId, String chapingId, String videoId) {
        // Orientation is read once here; a value that is neither landscape nor portrait leaves
        // landscape unchanged.
        int orientation = activity.getResources().getConfiguration().orientation;
        if (orientation== Configuration.ORIENTATION_LANDSCAPE){
            landscape=true;
        }else if(orientation== Configuration.ORIENTATION_PORTRAIT){
            landscape=false;
        }
        // The ids are stored before the preloads below because initChaPing and loadVideo read
        // these fields.
        this.bannerId = bannerId;
        this.chapingId = chapingId;
        this.videoId = videoId;
        // Empty ids are only logged here; each show method then reports showFailed when its id is
        // missing.
        if (TextUtils.isEmpty(bannerId)) {
            _log("bannerId  is Empty");
        }
        if (TextUtils.isEmpty(chapingId)) {
            _log("chapingId  is Empty");
        }
        if (TextUtils.isEmpty(videoId)) {
            _log("videoId  is Empty");
        }
        this.mActivity = activity;
        // A repeat call resets the pending flags and starts new preloads, and each call adds one
        // more banner container to the activity.
        loadEndShowChaPing=false;
        initChaPing();
        initBannerView();
        loadEndShowVideo = false;
        loadVideo();
        initEnd = true;
    }


    private void loadVideo() {

        // The ad object is built and loaded on the UI thread. Each call replaces atRewardVideoAd
        // with a new instance that shares the one listener.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //创建广告位实例
                atRewardVideoAd = new ATRewardVideoAd(mActivity, videoId);
                //设置事件回调
                atRewardVideoAd.setAdListener(mAtRewardVideoListener);
                //加载广告
                atRewardVideoAd.load();
            }
        });


    }

    private ATBannerView mBannerView;

    private void initBannerView() {
        //  add to activity
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The container spans the activity's width at the top, wraps its height and sits over the
        // existing content; showBanner swaps banners inside it.
        view_root_banner = new FrameLayout(mActivity);
        view_root_banner.bringToFront();
        params.topMargin=0;

        params.gravity = (Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        mActivity.addContentView(view_root_banner, params);

    }


    private void initChaPing() {
        // With no interstitial id nothing is loaded, and showChaPing fails straight away.
        if (TextUtils.isEmpty(chapingId)) {
            return;
        }
        if (mInterstitialAd != null) {
            mInterstitialAd = null;
        }
        // Every call makes a new interstitial object. The single listener serves them all and acts
        // on mInterstitialAd, which is the latest one.
        mInterstitialAd = new ATInterstitial(mActivity, chapingId);
        mInterstitialAd.setAdListener(mInterstitialListener);
        mInterstitialAd.load();
    }

    public void showChaPing(JuHeAdListener closeListener) {
        if (TextUtils.isEmpty(chapingId)) {
            if (closeListener != null) {
                closeListener.showFailed();
            }
            return;
        }
        // The listener is stored before any show or load, so this request's show, close and
        // failure callbacks reach it.
        this.chaPingListener = closeListener;
        if (tdEventListener != null) {
            tdEventListener.event("chaPingLoad");
        }
        if (mInterstitialAd != null) {
            // A ready ad shows immediately. Otherwise the pending flag makes
            // onInterstitialAdLoaded show it when the load finishes.
            if (mInterstitialAd.isAdReady()) {
                mInterstitialAd.show(mActivity);
            } else {
                loadEndShowChaPing = true;
                mInterstitialAd.load();
            }

        } else {
            loadEndShowChaPing = true;
            initChaPing();
        }

    }


    private boolean canShowBanner = true;

    public void showBanner(JuHeAdListener bannerListener) {
        if (TextUtils.isEmpty(bannerId)) {
            if (bannerListener != null) {
                bannerListener.showFailed();
            }
            return;
        }
        // The previous banner is destroyed before the init check, so a call made before
        // initOnActivity still clears it but loads nothing new.
        if (mBannerView != null) {
            mBannerView.destroy();
            mBannerView = null;
        }
        if (!initEnd) {
            return;
        }
        if (tdEventListener != null) {
            tdEventListener.event("bannerLoad");
        }
        canShowBanner = true;
        _log("showbanner");
        Log.e("app", "showbanner");
        this.bannerListener = bannerListener;
        mBannerView = new ATBannerView(mActivity);
        //设置广告位ID
        mBannerView.setPlacementId(bannerId);
        //设置事件回调
        mBannerView.setBannerAdListener(atBannerListener);
        Point size = new Point();
        mActivity.getWindowManager().getDefaultDisplay().getSize(size);
        Log.e("app:screenSize", size.x + "s" + size.y);


        // The banner takes half the screen width at a 4:1 ratio. For example, a screen 1080 pixels
        // wide gives 540x135, centred in the top container.
        int banW = size.x / 2;
        int banH = banW / 4;
        FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(banW, banH);
        bannerParams.gravity = Gravity.CENTER;
        mBannerView.setLayoutParams(bannerParams);
        //  add to activity
        view_root_banner.removeAllViews();
        // The container was just emptied, so this banner is the only one in it.
        view_root_banner.addView(mBannerView);
        mBannerView.loadAd();

    }

    public void closeBanner() {
        // This only detaches the banner. The view itself is destroyed by the next showBanner or by
        // a fail or close callback.
        if (view_root_banner != null) {
            view_root_banner.removeAllViews();
        }

    }

    private ATRewardVideoAd atRewardVideoAd;
    private ATBannerListener atBannerListener = new ATBannerListener() {
        @Override
        public void onBannerLoaded() {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("app", "onBannerLoaded" );
                    Log.e("app", "loaded2" );
                }
            });
            _log("onBannerLoaded");
        }

        @Override
        public void onBannerFailed(AdError adError) {
            _log("onBannerFailed" + adError.printStackTrace());
            // A failed banner is destroyed and dropped, so the next showBanner builds a new one.
            if (mBannerView != null) {
                mBannerView.destroy();
                mBannerView = null;

            }

            if (bannerListener != null) {
                bannerListener.showFailed();
            }
        }

        @Override
        public void onBannerClicked(ATAdInfo atAdInfo) {
            _log(atAdInfo.toString());
            AdSourceInfo adSourceInfo = new AdSourceInfo();
            adSourceInfo.setSouceAdsId(atAdInfo.getNetworkPlacementId());
            adSourceInfo.setThirdUnique("" + atAdInfo.getNetworkFirmId());
            DGGameSdkTongJi.getInstance().clickBanner(mActivity, adSourceInfo);

            if (tdEventListener != null) {
                tdEventListener.event("bannerClick");
            }
        }

        @Override
        public void onBannerShow(ATAdInfo atAdInfo) {
            _log("onBannerShow");
            if (tdEventListener != null) {
                tdEventListener.event("bannerShow");
            }
            if (bannerListener != null) {
                bannerListener.showSuccess();
            }
        }

        @Override
        public void onBannerClose(ATAdInfo atAdInfo) {
            _log("onBannerClose");
            // remove banner
            view_root_banner.removeAllViews();
            if (mBannerView != null) {
                mBannerView.destroy();
                mBannerView = null;
            }

            if (bannerListener != null) {
                bannerListener.close();
            }
        }

        @Override
        public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {

        }

        @Override
        public void onBannerAutoRefreshFail(AdError adError) {

        }
    };

    private ATRewardVideoListener mAtRewardVideoListener = new ATRewardVideoListener() {
        @Override
        public void onRewardedVideoAdLoaded() {
            // The ad plays only when showVideo is waiting on this load. A background reload after
            // a close just leaves the ad ready for the next showVideo.
            if (atRewardVideoAd != null) {
                if (loadEndShowVideo) {
                    loadEndShowVideo = false;
                    atRewardVideoAd.show(mActivity);
                }
            }
        }

        @Override
        public void onRewardedVideoAdFailed(AdError adError) {
            _log(adError.printStackTrace());
            // With a caller, the failure goes to its listener. Without one, a short toast appears
            // only while a showVideo is running (canShowVideo false), not for a silent preload.
            if (videoListener != null) {
                videoListener.showFailed();
            } else {
                if (!canShowVideo) {
                    Toast.makeText(mActivity, "暂无广告", Toast.LENGTH_SHORT).show();
                }

            }
            // Any failed load re-enables showVideo.
            canShowVideo = true;
        }

        @Override
        public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
            // Play start reopens showVideo, so a new request is accepted while this ad is still on
            // screen.
            canShowVideo = true;
        }

        @Override
        public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {

        }

        @Override
        public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
            // The caller learns of the failure and is dropped; a new preload follows except on x7
            // models.
            if (videoListener != null) {
                videoListener.showFailed();
                videoListener = null;
            }
            loadEndShowVideo = false;
            if (!Build.MODEL.toLowerCase().contains("x7")) {
                loadVideo();
            }
            canShowVideo = true;
        }

        @Override
        public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
            canShowVideo = true;
            loadEndShowVideo = false;
            // Success is reported only when onReward fired during this play. Closing a video early
            // therefore gives the caller no callback at all.
            if (canReward) {
                if (videoListener != null) {
                    videoListener.showSuccess();
                }

                canReward = false;
            }
            // The play is over, so the silent reload below reports to no listener.
            videoListener = null;


            if (!Build.MODEL.toLowerCase().contains("x7")) {
                loadVideo();
            }
        }

        @Override
        public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {

        }

        @Override
        public void onReward(ATAdInfo atAdInfo) {
            // Marks the play as rewarded for onRewardedVideoAdClosed, and forwards the reward to
            // DGGameSdkTongJi as a read statistic.
            canReward = true;
            if (tdEventListener != null) {
                tdEventListener.event("videoEnd");
            }
            AdSourceInfo adSourceInfo = new AdSourceInfo();
            adSourceInfo.setSouceAdsId(atAdInfo.getNetworkPlacementId());
            adSourceInfo.setThirdUnique("" + atAdInfo.getNetworkFirmId());
            DGGameSdkTongJi.getInstance().read(mActivity, adSourceInfo);

        }
    };
    /**
     * True while no video request is running. showVideo clears it; a load failure, play start,
     * play failure or close sets it back.
     */
    private boolean canShowVideo = true;
    private boolean canReward = false;

    public void showVideo(JuHeAdListener videoAdListener) {
        if (TextUtils.isEmpty(videoId)) {
            if (videoAdListener != null) {
                videoAdListener.showFailed();
            }
            return;
        }
        // While a request is running, a second call is ignored and its listener never hears back.
        if (!canShowVideo) {
            return;
        }
        if (tdEventListener != null) {
            tdEventListener.event("videoStart");
        }
        canShowVideo = false;
        // The attempt is counted with DGGameSdkTongJi before anyone knows whether an ad is
        // available.
        DGGameSdkTongJi.getInstance().readtry(mActivity);
        this.videoListener = videoAdListener;
        // Resetting this keeps a reward from an earlier play from counting for this one.
        canReward = false;
        if (atRewardVideoAd != null && atRewardVideoAd.isAdReady()) {
            atRewardVideoAd.show(mActivity);
        } else {
            loadEndShowVideo = true;
            loadVideo();

        }


    }


    private boolean isInitEnd = false;

    public void initOnApplication(Application application, String appId, String appKey, boolean isDebug) {
        Log.e("JuHeSdk", "开始初始化");
        // A second call only logs and returns; the guard is set before ATSDK.init runs.
        if (isInitEnd) {
            Log.e("JuHeSdk", "重复初始化");
            return;
        }
        TT.init(application);
        isInitEnd = true;
        ATSDK.init(application, appId, appKey);
        ATSDK.setNetworkLogDebug(isDebug);
        Log.e("TopOnVersion", ATSDK.getSDKVersionName());

        if (isDebug) {
            ATSDK.integrationChecking(application);
            // In debug mode a test device id is derived from ANDROID_ID as its upper-case MD5 hex.
            // It is checked through AdRequest, and a toast reports whether the device counts as a
            // test device.
            String androidId = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
            String deviceid = md5(androidId).toUpperCase();

            _log("is test device:" + deviceid);
            _log("is android_id:" + androidId);
            testDevice = new AdRequest.Builder().addTestDevice(deviceid).build().isTestDevice(application);
            if (testDevice) {
                Toast.makeText(application, "当前是测试模式，设置测试设备：成功", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(application, "当前是测试模式，设置测试设备：失败", Toast.LENGTH_LONG).show();
            }
        }
        // Outside debug mode, testDevice keeps its default of false.
        _log("is test device:" + testDevice);
    }


    /**
     * Hex-encodes the MD5 of s's bytes with two digits per byte. A byte 0x0A becomes "a" from
     * toHexString and is padded to "0a"; a byte of -1 is masked to 255 and gives "ff". s must not
     * be null, and getBytes uses the platform default charset.
     */
    public static final String md5(final String s) {
        final String MD5 = "MD5";
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest
                    .getInstance(MD5);
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                StringBuilder h = new StringBuilder(Integer.toHexString(0xFF & aMessageDigest));
                while (h.length() < 2)
                    h.insert(0, "0");
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
        }
        return "";
    }

    public void getSDKVersion() {
        Log.e(TAG, "version:" + ATSDK.getSDKVersionName());
    }
}
