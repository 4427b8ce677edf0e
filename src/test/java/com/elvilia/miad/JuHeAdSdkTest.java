/*
 * Checks two JuHeAdSdk behaviours under Robolectric. md5 must give the 32-digit lowercase hex
 * digest, and a debug initOnApplication must report by toast that this device was set as a test
 * device.
 */
package com.elvilia.miad;

import android.app.Application;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class JuHeAdSdkTest {

    @Test
    public void md5IsThirtyTwoPaddedHexDigits() {
        // The digest's second byte is 0x01, so without zero padding it would print as "1" and the
        // result would have only 31 digits.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", JuHeAdSdk.md5("abc"));
    }

    @Test
    public void debugStartSetsThisDeviceAsTestDevice() {
        Application application = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(application.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c0d12e4b786");
        JuHeAdSdk.getInstance().initOnApplication(application, "a_app", "a_key", true);

        assertEquals("当前是测试模式，设置测试设备：成功", ShadowToast.getTextOfLatestToast());
    }
}
