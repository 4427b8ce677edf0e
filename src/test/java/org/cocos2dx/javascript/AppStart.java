package org.cocos2dx.javascript;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does, the manifest's Application and then AppActivity through create,
 * start and resume, and prints its log. Run only by name: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        // Set before the build, so the log lines from the SDK inits print as they happen.
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(AppActivity.class).create().start().resume().visible();
        // Runs what the start posted to the main thread, so those logs print as well.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
