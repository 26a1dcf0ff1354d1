package com.app.utils;

import android.content.Context;

/**
 * Records the app's name (its label) for the privacy policy and user agreement screens.
 */
public class PrivacyUtil {

    private static String appName = "";

    /**
     * Call this before either screen opens. Until then getAppName returns the initial empty text.
     */
    public static void initPrivacyPolicy(Context context) {
        appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getAppName() {
        return appName;
    }
}
