// Stand-in for Google Mobile Ads' ad request: it keeps the test devices added and answers whether
// this device, named by the upper-case MD5 of its ANDROID_ID, is one of them.
package com.google.android.gms.ads;

import android.content.Context;
import android.provider.Settings;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Set;

public class AdRequest {
    private final Set<String> testDevices;

    private AdRequest(Set<String> testDevices) {
        this.testDevices = testDevices;
    }

    public boolean isTestDevice(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(androidId.getBytes());
            return testDevices.contains(String.format("%032X", new BigInteger(1, digest)));
        } catch (NoSuchAlgorithmException e) {
            return false;
        }
    }

    public static class Builder {
        private final Set<String> testDevices = new HashSet<>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(testDevices);
        }
    }
}
