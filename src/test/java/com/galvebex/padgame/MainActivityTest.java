/*
 * Robolectric tests of the main screen. The video tab lists every entry of the esportVideo.json
 * asset, and the bottom bar hides and shows the three tab fragments. A close-system-dialogs
 * broadcast finishes the activity unless it resumes within a second, and pull to refresh stops its
 * spinner once the list reloads. The static helpers start the activity, find a tab fragment, pick
 * a tab and bind a row; other test classes reuse them.
 */
package com.galvebex.padgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.galvebex.padgame.esport.fragment.DynamicEsportFragment;
import com.galvebex.padgame.esport.fragment.VideoEsportFragment;
import com.galvebex.padgame.ui.activity.MainActivity;
import com.galvebex.padgame.ui.fragment.MineFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import cn.jzvd.JzvdStd;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Static so that a test can drive the lifecycle (pause, resume) of the activity that start()
     * built.
     */
    private static ActivityController<MainActivity> controller;

    static MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs the work posted to the main looper during setup, so lists and fragments are ready.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Returns the first attached fragment of the given class, or null when that tab has not been
     * added.
     */
    static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    static void selectTab(MainActivity main, int position) {
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(position);
        // Tab switches post fragment transactions; idling commits them before the caller checks
        // visibility.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Binds row position of the list through the app's own adapter. */
    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Creating and binding a holder by hand reads any row without layout or scrolling.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void videoTabListsEveryAssetEntry() throws Exception {
        MainActivity main = start();
        JSONArray entries = new JSONObject(new String(main.getAssets().open("esportVideo.json").readAllBytes()))
                .getJSONArray("data");
        RecyclerView list = main.findViewById(R.id.idVideoList);
        assertEquals(entries.length(), list.getAdapter().getItemCount());
        for (int i = 0; i < entries.length(); i++) {
            // Each video row's item view is the player itself; its data source URL and its title
            // must match the asset entry.
            JzvdStd player = (JzvdStd) row(list, i).itemView;
            assertEquals(entries.getJSONObject(i).getString("videoPath"), player.jzDataSource.getCurrentUrl());
            assertEquals(entries.getJSONObject(i).getString("title"), player.titleTextView.getText().toString());
        }
    }

    @Test
    public void tabsHideTheCurrentFragmentAndShowTheChosenOne() {
        MainActivity main = start();
        Fragment video = fragment(main, VideoEsportFragment.class);
        assertTrue(video.isVisible());
        selectTab(main, 1);
        Fragment news = fragment(main, DynamicEsportFragment.class);
        // Switching hides the old fragment instead of removing it, so the same instance becomes
        // visible again on the return to tab 0.
        assertTrue(video.isHidden());
        assertTrue(news.isVisible());
        selectTab(main, 2);
        assertTrue(news.isHidden());
        assertTrue(fragment(main, MineFragment.class).isVisible());
        selectTab(main, 0);
        assertTrue(video.isVisible());
        assertTrue(fragment(main, MineFragment.class).isHidden());
    }

    @Test
    public void closeSystemDialogsFinishesUnlessResumedWithinASecond() {
        MainActivity main = start();
        main.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        shadowOf(Looper.getMainLooper()).idle();
        // A pause and resume within a second of the broadcast must cancel the finish; idling a
        // full second afterwards shows that nothing fires.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(main.isFinishing());

        main.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        // Without a resume, the finish must wait: it has not happened at 900 ms but has by 1000
        // ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertFalse(main.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(main.isFinishing());
    }

    @Test
    public void pullToRefreshReloadsTheVideos() {
        MainActivity main = start();
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefresh);
        // Calls the refresh callback directly, as a swipe gesture would.
        fragment(main, VideoEsportFragment.class).onRefresh();
        assertTrue(swipe.isRefreshing());
        // Half a second of main-looper time is allowed for the reload to arrive in this test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The spinner stops only when the reloaded list arrives.
        assertFalse(swipe.isRefreshing());
    }
}
