/*
 * Wraps JSON handling for the push SDK: binding to model classes and maps is passed to
 * ObjectMapper, and getValue reads one top-level value from a JSON object by key, ignoring case,
 * using org.json.
 */
package com.belvatro.jf.sdk.push.json;

import com.belvatro.jf.sdk.push.util.PushLog;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * 将json字符串绑定为一个Model
     * 
     * @param jsonData
     * @param modelClass
     */
    public static <T> T bindData(Object jsonData, Class<T> modelClass) {
        // Any object whose toString gives JSON text works, such as a String or JSONObject; null
        // throws NullPointerException here.
        return ObjectMapper.bindModel(jsonData.toString(), modelClass);
    }

    /**
     * 将json字符串绑定为List<Model>
     * 
     * @param jsonData
     * @param modelClass
     */
    public static <T> List<T> bindDataList(Object jsonData, Class<T> modelClass) {
        return ObjectMapper.bindModelList(jsonData.toString(), modelClass);
    }

    /**
     * 将json字符串绑定为map
     * 
     * @param jsonData
     */
    public static Map bindDataToMap(String jsonData) {
        return ObjectMapper.bindDataToMap(jsonData);
    }

    /**
     * 获取json里某个属性的值,不区分key的大小写
     * 
     * @param json
     * @param key
     */
    public static String getValue(String json, String key) {
        String result = null;

        if (json == null || key == null) {
            return null;
        }
        // Only text starting with { and ending with } is parsed, so arrays and text with
        // surrounding whitespace give null.
        if (!json.startsWith("{") || !json.endsWith("}")) {
            return null;
        }

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);

            Iterator<String> keyList = jsonObject.keys();
            while (keyList.hasNext()) {
                String _key = keyList.next().toString();
                if (_key.equalsIgnoreCase(key)) {
                    // The first matching key in iteration order wins; the value goes through
                    // toString, so {"Count":5} with key "count" gives "5".
                    result = jsonObject.get(_key).toString();
                    break;
                }
            }

        } catch (JSONException e) {
            PushLog.exception(e.getMessage());
        }

        return result;
    }

}
