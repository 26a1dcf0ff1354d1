/*
 * Forwards debug messages to Android's Log.d under the given tag.
 */
package com.galvebex.padgame.utils;

import android.util.Log;

public class LoggerUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
