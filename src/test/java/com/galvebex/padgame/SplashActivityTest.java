/*
 * Robolectric tests of first-launch consent. The launcher's entry must be SplashActivity, which
 * shows a dialog until consent is stored under is_rated_2 in the IS_FIRST_ENTER_APP preferences.
 * Agree opens MainActivity; cancel stores false and closes without starting anything. Stored
 * consent skips the dialog, and the two links in the dialog open the policy and agreement screens.
 */
package com.galvebex.padgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.ui.activity.PrivacyPolicyScreen;
import com.app.ui.activity.UserAgreement;
import com.galvebex.padgame.ui.activity.MainActivity;
import com.galvebex.padgame.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Starts the app as the launcher does. */
    static SplashActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        // Asks the package manager for the launch intent, so the test checks the manifest's
        // launcher entry rather than naming the class itself.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /**
     * Pops the next intent Robolectric recorded and returns its target class name; throws
     * NullPointerException when nothing was started.
     */
    static String nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstLaunchAsksConsentAndAgreeOpensMain() {
        SplashActivity splash = launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_agree).performClick();
        assertTrue(splash.isPrivacyAgreed());
        assertEquals(MainActivity.class.getName(), nextStarted(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void cancelStoresFalseAndCloses() {
        SplashActivity splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        // Reading with a default of true shows that false was actually written rather than left
        // absent.
        assertFalse(splash.getSharedPreferences("IS_FIRST_ENTER_APP", 0).getBoolean("is_rated_2", true));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storedConsentGoesStraightToMain() {
        // commit writes synchronously, so the consent is stored before launch() reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("IS_FIRST_ENTER_APP", 0)
                .edit().putBoolean("is_rated_2", true).commit();
        SplashActivity splash = launch();
        // No dialog was recorded in this test, so the stored consent skipped it.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), nextStarted(splash));
    }

    @Test
    public void linksOpenPolicyAndAgreement() {
        SplashActivity splash = launch();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // The test expects the policy link as the first span and the agreement link as the second.
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(spans[1]), text.getSpanEnd(spans[1])).toString());

        // Calls the span's click handler directly instead of tapping the text.
        spans[0].onClick(content);
        Intent policy = shadowOf(splash).getNextStartedActivity();
        assertEquals(PrivacyPolicyScreen.class.getName(), policy.getComponent().getClassName());
        // The regex requires the heading, a blank line and the given opening, followed by more
        // text.
        assertTrue(shownText(Robolectric.buildActivity(PrivacyPolicyScreen.class, policy).setup().get())
                .matches("隐私政策\n\n电竞资讯.+"));
        spans[1].onClick(content);
        Intent agreement = shadowOf(splash).getNextStartedActivity();
        assertEquals(UserAgreement.class.getName(), agreement.getComponent().getClassName());
        assertTrue(shownText(Robolectric.buildActivity(UserAgreement.class, agreement).setup().get())
                .matches("用户协议\n\n欢迎使用电竞资讯.+"));
    }

    /**
     * Both policy screens set a bare TextView as their content, so it is the first child of the
     * android.R.id.content frame.
     */
    static String shownText(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return ((TextView) content.getChildAt(0)).getText().toString();
    }
}
