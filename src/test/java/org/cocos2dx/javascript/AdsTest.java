/*
 * Drives the banner, interstitial and rewarded video through the game's JsBridge over a started
 * AppActivity, using the stubbed AnyThink classes, which fill only while a network is connected.
 * Each test reads, through Logged, what reached the scripts, the data SDK and TalkingData under
 * their log tags. Video and interstitial also get a no-network case that must fail.
 */
package org.cocos2dx.javascript;

import android.app.Dialog;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private static AppActivity start() {
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * Clearing the active network makes the stubbed ATSDK.isNetworkConnected return false, so
     * every later load fails.
     */
    private static void noNetwork() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    @Test
    public void videoRewardsTheGameOnceAndReportsReads() {
        start();
        // videoAD is called twice before the looper turns. The stub's show marks the ad not ready,
        // and the counts below expect only one play, one reward and one readtry.
        AppActivity.jsBridge.videoAD();
        AppActivity.jsBridge.videoAD();
        // The network is cut only now, so the video already filled at start, while the reload
        // after its close, run by the idle below, gets no fill.
        noNetwork();
        shadowOf(Looper.getMainLooper()).idle();

        // The reload after the close fails silently.
        assertFalse(Logged.by("qygad_JsBridge").contains("videoFailed"));
        assertEquals(1, Collections.frequency(Logged.by("Cocos2dxJavascriptJavaBridge"), "window.HeJiAd.videoSuccess();"));
        assertEquals(1, Collections.frequency(Logged.by("DGGameSdk"), "readtry"));
        assertTrue(Logged.by("DGGameSdk").contains("read souceAdsId=b_video_129 thirdUnique=0"));
        assertTrue(Logged.by("TalkingDataGA").containsAll(Arrays.asList("onEvent videoStart", "onEvent videoEnd")));
    }

    @Test
    public void videoWithoutNetworkFails() {
        // Because the network is cut before start, even the first video load fails and videoAD has
        // nothing to show.
        noNetwork();
        start();
        AppActivity.jsBridge.videoAD();

        assertTrue(Logged.by("qygad_JsBridge").contains("videoFailed"));
    }

    @Test
    public void interstitialShowsReportsTapsAndReloadsOnClose() {
        start();
        AppActivity.jsBridge.showAD();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The content frame's first child is the stub's ad layout, and that layout's own first
        // child is its Close button.
        ViewGroup ad = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ad.performClick();
        assertTrue(Logged.by("DGGameSdk").contains("clickScreen souceAdsId=b_chaping_129 thirdUnique=0"));
        assertTrue(Logged.by("TalkingDataGA").contains("onEvent chaPingClick"));

        ad.getChildAt(0).performClick();
        assertFalse(dialog.isShowing());
        // Two loads are expected: the one at start and the reload after the close.
        assertEquals(2, Collections.frequency(Logged.by("ATInterstitial"), "load b_chaping_129"));
    }

    @Test
    public void interstitialWithoutNetworkFails() {
        noNetwork();
        start();
        AppActivity.jsBridge.showAD();

        // With no fill, no dialog was ever made, so the latest dialog is null.
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertTrue(Logged.by("JuHeAdSdk").contains("onInterstitialAdLoadFailAdError: no network"));
    }

    @Test
    public void bannerShowsTopCentreReportsTapsAndCloses() {
        AppActivity activity = start();
        AppActivity.jsBridge.showBanner();

        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
        // Child 1 of the content frame is the banner container added at start, as AppActivityTest
        // also checks.
        ViewGroup container = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        ATBannerView banner = (ATBannerView) container.getChildAt(0);
        Point screen = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screen);
        // The banner is half the screen wide and a quarter of that high, so a 320-pixel-wide
        // screen gives 160x40.
        assertEquals(screen.x / 2, banner.getLayoutParams().width);
        assertEquals(screen.x / 2 / 4, banner.getLayoutParams().height);

        banner.getChildAt(0).performClick();
        assertTrue(Logged.by("DGGameSdk").contains("clickBanner souceAdsId=b_banner_129 thirdUnique=0"));
        assertTrue(Logged.by("TalkingDataGA").contains("onEvent bannerClick"));

        AppActivity.jsBridge.closeBanner();
        assertEquals(0, container.getChildCount());
    }
}
