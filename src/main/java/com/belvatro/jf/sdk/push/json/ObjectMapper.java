/*
 * Turns JSON text into plain Java values: a code/message/data map, or instances of a model class
 * filled key by key through ModelReflector. bindModelList parses an array and passes each element
 * through bindModel, so every element gets the same per-key binding. No method here lets a
 * JSONException escape; each logs it through PushLog and returns null instead.
 */
package com.belvatro.jf.sdk.push.json;

import com.belvatro.jf.sdk.push.util.PushLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ObjectMapper {

    /**
     * 绑定map
     * 
     * @param jsonData
     */
    public static Map bindDataToMap(String jsonData) {
        Map resultMap = null;
        try {
            JSONObject jsonObject;
            jsonObject = new JSONObject(jsonData);

            resultMap = new HashMap();
            // A missing code field throws JSONException, which makes the whole method return null.
            resultMap.put("code", jsonObject.getString("code"));
            String message = "";
            try {
                message = jsonObject.getString("msg");
            } catch (Exception e) {
            }
            // Read after msg, so when both keys exist the message value wins; if neither exists,
            // message stays an empty string.
            try {
                message = jsonObject.getString("message");
            } catch (Exception e) {
            }

            resultMap.put("message", message);
            // A missing data field likewise makes the method return null rather than a partial
            // map.
            resultMap.put("data", jsonObject.getString("data"));
            return resultMap;
        } catch (JSONException e) {
            PushLog.exception(e.getMessage());
            resultMap = null;
        }
        return resultMap;

    }

    /**
     * 将json字符串绑定为一个Model
     * 
     * @param jsonData
     * @param modelClass
     */
    public static <T> T bindModel(String jsonData, Class<T> modelClass) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonData);

            try {
                // Needs an accessible no-argument constructor; if instantiation fails, the error
                // is logged and null is returned.
                T model = modelClass.newInstance();
                Iterator<String> keyList = jsonObject.keys();
                while (keyList.hasNext()) {
                    String key = keyList.next().toString();
                    // Every value, nested objects and arrays included, is passed in its string
                    // form, leaving any type conversion to ModelReflector.
                    String value = jsonObject.get(key).toString();
                    ModelReflector.setProperty(model, key, value);
                }
                return model;
            } catch (IllegalAccessException e) {
                PushLog.exception(e.getMessage());
            } catch (InstantiationException e) {
                PushLog.exception(e.getMessage());
            }
        } catch (JSONException e) {
            PushLog.exception(e.getMessage());
        }
        return null;

    }

    /**
     * 将json字符串绑定为List<Model>
     * 
     * @param jsonData
     * @param modelClass
     */
    public static <T> List<T> bindModelList(String jsonData, Class<T> modelClass) {
        JSONArray jsonArray;
        List<T> modelList = null;
        try {
            jsonArray = new JSONArray(jsonData);

            modelList = new ArrayList();
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element is turned back into text and parsed again by bindModel; elements it
                // cannot bind are skipped, so three elements with one failure give a list of two.
                T model = bindModel(jsonArray.get(i).toString(), modelClass);
                if (model != null) {
                    modelList.add(model);
                }
            }
            return modelList;
        } catch (JSONException e) {
            PushLog.exception(e.getMessage());
            modelList = null;
        }
        return modelList;

    }
}
