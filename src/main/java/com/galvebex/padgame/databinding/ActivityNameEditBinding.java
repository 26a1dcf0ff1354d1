/*
 * Holds the inflated name editor root and looks up its name field and save button once, at bind
 * time, so activities reach them as plain fields.
 */
package com.galvebex.padgame.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;

import com.galvebex.padgame.R;

/**
 * View binding of activity_name_edit, written by hand since no binding generator runs in this build.
 */
public final class ActivityNameEditBinding implements ViewBinding {

    private final View rootView;

    public final EditText idName;

    public final Button btnSave;

    private ActivityNameEditBinding(View rootView) {
        this.rootView = rootView;
        // findViewById gives null when the layout lacks the id, so a missing view shows up only
        // when it is first used.
        idName = rootView.findViewById(R.id.idName);
        btnSave = rootView.findViewById(R.id.btnSave);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityNameEditBinding bind(View rootView) {
        return new ActivityNameEditBinding(rootView);
    }

}
