/*
 * Keeps the running Application in a static field for callers without a Context, and starts
 * LitePal when the app is created.
 */
package com.galvebex.padgame.component;

import android.app.Application;

import org.litepal.LitePal;

public class App extends Application {

    private static App app;

    public static App get() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        LitePal.initialize(this);
    }

}
