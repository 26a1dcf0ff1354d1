/*
 * Gates entry on a privacy consent flag kept in SharedPreferences. If the flag is already set,
 * onCreate goes straight to MainActivity and finishes. Otherwise a non-cancelable dialog shows the
 * consent text with two tappable spans that open the policy and agreement screens. Agree stores
 * true and continues; cancel stores false and finishes, so the dialog appears again on the next
 * launch.
 */
package com.galvebex.padgame.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.ui.activity.PrivacyPolicyScreen;
import com.app.ui.activity.UserAgreement;
import com.app.utils.PrivacyUtil;
import com.galvebex.padgame.R;

public class SplashActivity extends BaseActivity {

    /**
     * Name of the preferences file; inside it the consent flag is kept under the key "is_rated_2",
     * which the two methods below read and write.
     */
    private static final String IS_FIRST_ENTER_APP = "IS_FIRST_ENTER_APP";

    public boolean isPrivacyAgreed() {
        SharedPreferences sp = getSharedPreferences(IS_FIRST_ENTER_APP, MODE_PRIVATE);
        // Defaults to false, so a fresh install counts as not agreed.
        return sp.getBoolean("is_rated_2", false);
    }

    public void savePrivacyAgreed(Boolean agreed) {
        SharedPreferences sp = getSharedPreferences(IS_FIRST_ENTER_APP, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("is_rated_2", agreed);
        // apply writes to disk asynchronously but updates the in-memory value at once, so the
        // isPrivacyAgreed check that follows sees the new value.
        editor.apply();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrivacyUtil.initPrivacyPolicy(this);
        if (!isPrivacyAgreed()) {
            startDialog();
        } else {
            goToMainActivity();
        }
    }

    @Override
    protected void init() {
        super.init();
    }

    private void goToMainActivity() {
        // Rechecks the stored flag, so this does nothing unless agreement has been saved.
        if (isPrivacyAgreed()) {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }
    }

    private void startDialog() {
        AlertDialog alert = new AlertDialog.Builder(this).create();
        alert.show();
        // With cancel disabled, Back and taps outside do not dismiss the dialog; only the two
        // buttons close it.
        alert.setCancelable(false);
        Window window = alert.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_initmate);
            window.setGravity(Gravity.CENTER);
            TextView tvContent = window.findViewById(R.id.tv_content);
            TextView tvCancel = window.findViewById(R.id.tv_cancel);
            TextView tvAgree = window.findViewById(R.id.tv_agree);
            String string = getString(R.string.privacy_content);
            SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
            spannableBuilder.append(string);
            // Each link span starts at a 《 mark and covers six characters: the first mark starts
            // the policy link and the last mark starts the agreement link. Changing
            // privacy_content must keep this layout, or the spans cover the wrong text.
            int start1 = string.indexOf("《");
            int end1 = start1 + 6;
            spannableBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    startActivity(new Intent(SplashActivity.this, PrivacyPolicyScreen.class));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.red_crimson));
                    ds.setUnderlineText(false);
                }
            }, start1, end1, 0);
            int start2 = string.lastIndexOf("《");
            int end2 = start2 + 6;
            spannableBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    startActivity(new Intent(SplashActivity.this, UserAgreement.class));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.red_crimson));
                    ds.setUnderlineText(false);
                }
            }, start2, end2, 0);
            // LinkMovementMethod is what lets the ClickableSpans receive taps.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setText(spannableBuilder, TextView.BufferType.SPANNABLE);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    savePrivacyAgreed(false);
                    alert.cancel();
                    finish();
                }
            });
            tvAgree.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Saved before goToMainActivity because that method reads the flag again.
                    savePrivacyAgreed(true);
                    alert.cancel();
                    goToMainActivity();
                }
            });
        }
    }

    @Override
    protected int inflateContentView() {
        return R.layout.activity_splash;
    }

}
