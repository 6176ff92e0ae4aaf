/*
 * Reports an emulator when any single check on the Build fingerprint, model, hardware or product
 * matches a known emulator marker. The matches are case-sensitive and stop at the first hit.
 */
package com.dorrivan.integrate.util;

import android.content.Context;
import android.os.Build;

public class EmulatorChecker {

    public static boolean isEmulator(Context context) {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.equals("goldfish")
                || Build.HARDWARE.equals("ranchu")
                || Build.PRODUCT.startsWith("sdk");
    }
}
