package com.galvebex.padgame.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_collect, written by hand since no binding generator runs in this build.
 */
public final class ActivityCollectBinding implements ViewBinding {

    private final View rootView;

    private ActivityCollectBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * BaseActivity looks this method up by reflection, so its name and View parameter must stay.
     * Only the root is held.
     */
    public static ActivityCollectBinding bind(View rootView) {
        return new ActivityCollectBinding(rootView);
    }

}
