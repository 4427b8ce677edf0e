/*
 * Checks what the scripts report through JsBridge and the data SDK. Events and level begin,
 * completion and failure must reach TalkingData. showHuTui must place a 120x120 box at a position
 * derived from the screen width, and hideHuTui must hide it. DGGameSdkTongJi.shareWeb must start a
 * chooser that wraps a send intent.
 */
package org.cocos2dx.javascript;

import android.content.Intent;

import com.elvilia.miad.DGGameSdkTongJi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    @Test
    public void eventsAndLevelsReachTalkingData() {
        Robolectric.buildActivity(AppActivity.class).setup();
        JsBridge bridge = AppActivity.jsBridge;
        bridge.tongji("openShop");
        bridge.tongjiBeginLevel("3");
        bridge.tongjiCompletedLevel("3");
        bridge.tongjiFailedLevel("4", "boss");
        // Without a cause, the failure is still logged, with nothing after "cause ".
        bridge.tongjiFailedLevel("5");

        assertTrue(Logged.by("TalkingDataGA").containsAll(Arrays.asList("onEvent openShop", "mission onBegin 3",
                "mission onCompleted 3", "mission onFailed 4 cause boss", "mission onFailed 5 cause ")));
        assertTrue(bridge.showGGBtn(1));
    }

    @Test
    public void huTuiShowsTheBoxAtTheScreensMiddleAndHides() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        AppActivity.jsBridge.showHuTui();
        AppActivity.jsBridge.hideHuTui();

        // x is half the screen width less 150, so a 1080-pixel-wide screen gives 390, with y at 0.
        int x = activity.getResources().getDisplayMetrics().widthPixels / 2 - 150;
        assertTrue(Logged.by("DGGameSdk").containsAll(Arrays.asList("showVideo 120x120 at " + x + ",0", "hideVideo")));
    }

    @Test
    public void shareWebStartsTheShareSheetWithTheLink() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        DGGameSdkTongJi.getInstance().shareWeb(activity, "https://example.com/game", "", "Play with me");

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the title, a space, then the link, and the empty third argument
        // leaves no trace in it.
        assertEquals("Play with me https://example.com/game", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
