package com.galvebex.padgame.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_main, written by hand since no binding generator runs in this build.
 */
public final class ActivityMainBinding implements ViewBinding {

    private final View rootView;

    private ActivityMainBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * BaseActivity looks this method up by reflection, so its name and View parameter must stay.
     */
    public static ActivityMainBinding bind(View rootView) {
        return new ActivityMainBinding(rootView);
    }

}
