/*
 * Loads the video list from the bundled esportVideo.json asset: the text's "data" value is parsed
 * by Gson into VideoBean items and published through an observable field the video fragment
 * watches.
 */
package com.galvebex.padgame.esport.fragment;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvebex.padgame.component.App;
import com.galvebex.padgame.esport.bean.VideoBean;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

public class VideoEsportViewModel extends ViewModel {

    /**
     * Each successful fetch replaces the whole list, which notifies observers.
     */
    public ObservableField<List<VideoBean>> videoList = new ObservableField<>();

    public void fetchVideoList(){

        StringBuilder stringBuilder = new StringBuilder();
        // Both stream and reader are closed on exit, on success and on error alike.
        try (InputStream inputStream = App.get().getAssets().open("esportVideo.json");
             BufferedReader br = new BufferedReader(new InputStreamReader(inputStream))) {
            String line;
            while ((line = br.readLine()) != null) {
                stringBuilder.append(line);
            }
            String str = stringBuilder.toString();
            Type listType =  new TypeToken<List<VideoBean>>(){}.getType();
            JSONObject jsonObject = new JSONObject(str);
            // Throws if the key is missing; like any read or parse error it lands in the catch,
            // leaving videoList unchanged and its observers not notified.
            String data = jsonObject.getString("data");
            Gson gson = new Gson();
            List<VideoBean> list = gson.fromJson(data, listType);
            videoList.set(list);

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
