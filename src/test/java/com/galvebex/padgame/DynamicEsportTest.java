/*
 * Robolectric tests of the news list. Opening tab 1 for the first time loads the bundled
 * dynamic.json asset, stores its rows with LitePal and shows them, and a row opens its detail. The
 * like and collect toggles change their icons and persist, and the collect screen lists only
 * collected rows. Helpers start MainActivity through MainActivityTest and bind rows through its
 * row() helper; icons are read by the drawable resource Robolectric recorded.
 */
package com.galvebex.padgame;

import static com.galvebex.padgame.MainActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvebex.padgame.esport.activity.DynamicDetailActivity;
import com.galvebex.padgame.esport.bean.DynamicBean;
import com.galvebex.padgame.esport.fragment.DynamicEsportViewModel;
import com.galvebex.padgame.ui.activity.CollectActivity;
import com.galvebex.padgame.ui.activity.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DynamicEsportTest {

    /**
     * Starts the main screen and switches to the second tab, where the news list lives.
     */
    private static RecyclerView newsTab() {
        MainActivity main = MainActivityTest.start();
        MainActivityTest.selectTab(main, 1);
        return main.findViewById(R.id.idDynamicList);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric's drawable shadow remembers which resource id created the drawable, so the test
     * compares ids rather than images.
     */
    private static int icon(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void firstOpenListsAndStoresTheAssetAndARowOpensItsDetail() throws Exception {
        RecyclerView list = newsTab();
        // Reads entry 1 of the asset's data array, so the asserts compare against the bundled text
        // itself.
        JSONObject entry = new JSONObject(new String(list.getContext().getAssets().open("dynamic.json").readAllBytes()))
                .getJSONArray("data").getJSONObject(1);
        // The adapter and the database both hold four rows, which shows the asset was stored on
        // first open.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(4, LitePal.findAll(DynamicBean.class).size());

        View row = row(list, 1).itemView;
        assertEquals(entry.getString("title"), text(row, R.id.txtTitle));
        row.performClick();
        // Under Robolectric the row click only records an intent; building the detail activity
        // from that intent checks that it carries the title and detail.
        Intent intent = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(DynamicDetailActivity.class, intent).setup().get();
        assertEquals(entry.getString("title"), text(detail.getWindow().getDecorView(), R.id.txtTitle));
        assertEquals(entry.getString("detail"), text(detail.getWindow().getDecorView(), R.id.txtDetail));
    }

    @Test
    public void likeAndCollectFlipTheIconsAndAreStored() {
        RecyclerView list = newsTab();
        View row = row(list, 0).itemView;
        assertEquals(R.drawable.zan_default, icon(row, R.id.idZan));
        row.findViewById(R.id.idZan).performClick();
        assertEquals(R.drawable.zan_select, icon(row, R.id.idZan));
        row.findViewById(R.id.idCollect).performClick();
        assertEquals(R.drawable.collected, icon(row, R.id.idCollect));

        // The list was reloaded from the database, so a new bind shows the stored state.
        row = row(list, 0).itemView;
        assertEquals(R.drawable.zan_select, icon(row, R.id.idZan));
        assertEquals(R.drawable.collected, icon(row, R.id.idCollect));
        row.findViewById(R.id.idZan).performClick();
        assertEquals(R.drawable.zan_default, icon(row, R.id.idZan));

        // A new view model reading without refresh should return the stored rows: the second like
        // click has cleared zan, while collected stays set.
        DynamicEsportViewModel model = new DynamicEsportViewModel();
        model.fetchDynamicJson(false);
        assertFalse(model.list.get().get(0).isZan());
        assertTrue(model.list.get().get(0).isCollected());
    }

    @Test
    public void collectListShowsOnlyCollectedRowsUnderItsOwnTitle() {
        // Fills the database first, so the collect screen starts from stored rows, none of them
        // collected.
        new DynamicEsportViewModel().fetchDynamicJson(false);
        assertEquals(0, collectList(Robolectric.buildActivity(CollectActivity.class).setup().get()).getAdapter().getItemCount());

        // Marks the third stored row as collected directly in the database, then builds a new
        // collect screen so that it reloads.
        DynamicBean bean = LitePal.findAll(DynamicBean.class).get(2);
        bean.setCollected(true);
        bean.save();
        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
        RecyclerView list = collectList(collect);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(bean.getTitle(), text(row(list, 0).itemView, R.id.txtTitle));
        assertEquals(View.GONE, collect.findViewById(R.id.id_top_navigation).getVisibility());
        assertEquals("收藏", text(collect.getWindow().getDecorView(), R.id.title));
    }

    private static RecyclerView collectList(CollectActivity collect) {
        // Runs the posted main-thread work so the list is filled before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return collect.findViewById(R.id.idDynamicList);
    }
}
