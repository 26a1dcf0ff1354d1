/*
 * Shows a short toast through the application context, so no activity is needed.
 */
package com.galvebex.padgame.utils;

import android.widget.Toast;

import com.galvebex.padgame.component.App;

public class BlackToast {

    public static void show(String text) {
        Toast.makeText(App.get(), text, Toast.LENGTH_SHORT).show();
    }
}
