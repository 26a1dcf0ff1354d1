/*
 * Shows a policy text in a padded TextView by formatting the string resource from textId() with
 * the app label that PrivacyUtil recorded; a subclass changes the text only by overriding
 * textId().
 */
package com.app.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.utils.PrivacyUtil;
import com.galvebex.padgame.R;

/**
 * Shows the privacy policy with the app's name in it.
 */
public class PrivacyPolicyScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(48, 48, 48, 48);
        text.setText(getString(textId(), PrivacyUtil.getAppName()));
        setContentView(text);
    }

    protected int textId() {
        return R.string.privacy_policy;
    }
}
