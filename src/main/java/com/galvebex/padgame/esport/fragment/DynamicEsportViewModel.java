package com.galvebex.padgame.esport.fragment;

import android.content.res.AssetManager;
import android.util.Log;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import com.google.gson.reflect.TypeToken;
import com.galvebex.padgame.component.App;
import com.galvebex.padgame.esport.bean.DynamicBean;
import com.galvebex.padgame.utils.JSONUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * Serves the news list, first from the database and, on first run, from the bundled asset.
 */
public class DynamicEsportViewModel extends ViewModel {

    public ObservableField<List<DynamicBean>> list = new ObservableField<>();

    public void fetchDynamicJson(boolean isFromCollect){
        //数据库的读取
        List<DynamicBean> all = LitePal.findAll(DynamicBean.class);
        List<DynamicBean> finalList = new ArrayList<>();
        // Collected mode never reads the asset; with an empty database the list is set empty.
        if (isFromCollect){
            if (all!=null){
                int len = all.size();
                if (len>0){
                    for (int i = 0; i < len; i++) {
                        if (all.get(i).isCollected()){
                            finalList.add(all.get(i));
                        }
                    }
                    Log.d("===","直接从数据库获取。。。 ");
                }
            }
            // Set even when nothing is collected, so the screen clears and a refresh spinner stops.
            list.set(finalList);
            return;
        }

        if (all!=null&&all.size()>0){
            Log.d("===","直接从数据库获取。。。 ");
            list.set(all);
        }else {
            //文件的读取
            StringBuilder stringBuilder = new StringBuilder();
            // The reader is closed on success and on error; on a read error the partly built text
            // is parsed anyway.
            AssetManager assets = App.get().getAssets();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(assets.open("dynamic.json")))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    stringBuilder.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            String stringJson = stringBuilder.toString();
            String dataJson = JSONUtils.getString(stringJson, "data");

            // Shown first, then stored, so later fetches take the database branch above.
            List<DynamicBean> dynamicBeanList = JSONUtils.getObj(dataJson, new TypeToken<List<DynamicBean>>(){}.getType());
            list.set(dynamicBeanList);
            LitePal.saveAll(dynamicBeanList);
        }
    }
}
