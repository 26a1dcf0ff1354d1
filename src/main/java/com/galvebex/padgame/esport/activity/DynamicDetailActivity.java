/*
 * Shows one news item: onCreate reads the "title" and "detail" strings from the launching intent,
 * which the news list's row click puts there, and writes them into two text views. A separate
 * private routine reads the bundled dynamic.json asset, pulls out its "data" value, parses that
 * into DynamicBean items and logs each stage.
 */
package com.galvebex.padgame.esport.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.reflect.TypeToken;
import com.galvebex.padgame.R;
import com.galvebex.padgame.esport.bean.DynamicBean;
import com.galvebex.padgame.utils.JSONUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class DynamicDetailActivity extends AppCompatActivity {

    /**
     * Log tag for the asset-parsing routine's output.
     */
    public static final String TAG = "detail===";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before findViewById, or the two text views are not found.
        setContentView(R.layout.activity_dynamic_detail);
        String detail = getIntent().getStringExtra("detail");
        String title  = getIntent().getStringExtra("title");
        TextView txtDetail = findViewById(R.id.txtDetail);
        TextView txtTitle = findViewById(R.id.txtTitle);
        txtDetail.setText(detail);
        txtTitle.setText(title);
    }

    private void test() {
        //test asset json
        StringBuilder stringBuilder = new StringBuilder();
        try {
            InputStream is = getAssets().open("dynamic.json");
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String line;
            // Lines are joined without their breaks, which the JSON parser tolerates.
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "test: "+stringBuilder.toString());
        String data = JSONUtils.getString(stringBuilder.toString(), "data");

        Log.d(TAG, "test: data  "+data);
        List<DynamicBean> list = JSONUtils.getObj(data, new TypeToken<List<DynamicBean>>(){}.getType());
        Log.d(TAG, "test: list size "+list.size());
        // Logs only the first four titles, so the parsed list must hold at least four items.
        for (int i = 0; i < 4; i++) {
            Log.d(TAG, "test: list item=="+list.get(i).getTitle()+"\n");
        }
    }
}
