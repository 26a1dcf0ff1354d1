/*
 * Shows a static privacy page by setting its layout; it extends AppCompatActivity directly rather
 * than BaseActivity.
 */
package com.galvebex.padgame.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.galvebex.padgame.R;

public class PrivacyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
    }

}
