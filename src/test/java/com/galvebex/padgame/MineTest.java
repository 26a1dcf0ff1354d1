/*
 * Robolectric tests of the profile flow. The name editor prefills the stored name, refuses a blank
 * entry with a toast, and returns a trimmed name as its result. The profile tab shows the stored
 * name, saves a returned name into the single UserInfo row, and opens the collect and privacy
 * pages.
 */
package com.galvebex.padgame;

import static com.galvebex.padgame.SplashActivityTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.galvebex.padgame.bean.UserInfo;
import com.galvebex.padgame.ui.activity.CollectActivity;
import com.galvebex.padgame.ui.activity.MainActivity;
import com.galvebex.padgame.ui.activity.NameEditActivity;
import com.galvebex.padgame.ui.activity.PrivacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Saves a profile row directly through LitePal, so screens find a stored name at start.
     */
    private static void storeName(String name) {
        UserInfo user = new UserInfo();
        user.setName(name);
        user.save();
    }

    @Test
    public void nameEditorPrefillsRefusesBlankAndReturnsTheName() {
        storeName("小明");
        NameEditActivity edit = Robolectric.buildActivity(NameEditActivity.class).setup().get();
        EditText name = edit.findViewById(R.id.idName);
        assertEquals("小明", name.getText().toString());
        assertEquals("编辑", ((TextView) edit.findViewById(R.id.title)).getText().toString());

        // Spaces alone count as blank: the editor must show the toast and stay open.
        name.setText("  ");
        edit.findViewById(R.id.btnSave).performClick();
        assertEquals("姓名不能为空.", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        // Surrounding spaces are trimmed, so " 小红 " comes back as "小红" with RESULT_OK.
        name.setText(" 小红 ");
        edit.findViewById(R.id.btnSave).performClick();
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("小红", shadowOf(edit).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void mineTabShowsAndStoresTheNameAndOpensItsPages() {
        storeName("小明");
        MainActivity main = MainActivityTest.start();
        MainActivityTest.selectTab(main, 2);
        TextView shown = main.findViewById(R.id.txtName);
        assertEquals("小明", shown.getText().toString());

        main.findViewById(R.id.txtEditName).performClick();
        Intent request = shadowOf(main).getNextStartedActivity();
        assertEquals(NameEditActivity.class.getName(), request.getComponent().getClassName());
        // Delivers the editor's result straight to the activity, which passes it on to the
        // fragment that asked; idling lets that finish.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("name", "小红"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("小红", shown.getText().toString());
        // There is still one row, so the returned name updated the stored profile instead of
        // adding another.
        assertEquals(1, LitePal.findAll(UserInfo.class).size());
        assertEquals("小红", LitePal.findFirst(UserInfo.class).getName());

        main.findViewById(R.id.txtCollect).performClick();
        // nextStarted pops the recorded intent, so each click's target is checked in turn.
        assertEquals(CollectActivity.class.getName(), nextStarted(main));
        main.findViewById(R.id.txtPrivacy).performClick();
        Intent privacy = shadowOf(main).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        // Builds the privacy page from the recorded intent and reads the text of the first content
        // child.
        PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class, privacy).setup().get();
        assertTrue(SplashActivityTest.shownText(page).startsWith("隐私政策："));
    }
}
