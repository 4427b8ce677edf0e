/*
 * Checks one normal start of AppActivity. The application must be DGGameApplication, statistics
 * must have received the game server id, and the banner container must sit at the top centre as
 * the second child of the content frame. The data SDK must have logged in and seen a resume, and
 * the static bridge must be set.
 */
package org.cocos2dx.javascript;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elvilia.miad.DGGameApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startStartsStatisticsAdsAndDataSdk() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        assertTrue(RuntimeEnvironment.getApplication() instanceof DGGameApplication);
        assertTrue(Logged.by("TalkingDataGA").contains("setGameServer 129"));
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(2, content.getChildCount());
        FrameLayout.LayoutParams banner = (FrameLayout.LayoutParams) content.getChildAt(1).getLayoutParams();
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, banner.gravity);
        // login appears only when the data SDK's init reported success, and onResume appears
        // because setup() runs the activity through resume.
        assertTrue(Logged.by("DGGameSdk").containsAll(Arrays.asList("login", "onResume")));
        assertNotNull(AppActivity.jsBridge);
    }
}
