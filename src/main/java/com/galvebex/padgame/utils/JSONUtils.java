package com.galvebex.padgame.utils;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;

public class JSONUtils {

    /**
     * Returns the value under key as text; an array or object comes back as its JSON. Null when
     * the text is not a JSON object or has no such key.
     */
    public static String getString(String json, String key) {
        try {
            return new JSONObject(json).getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Malformed text throws Gson's JsonSyntaxException instead of returning null as getString
     * does. Pass a TypeToken's type for generic lists.
     */
    public static <T> T getObj(String json, Type type) {
        return new Gson().fromJson(json, type);
    }
}
