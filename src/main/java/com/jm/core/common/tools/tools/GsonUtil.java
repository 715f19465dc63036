/*
 * Turns JSON text or org.json objects into beans or typed lists with one shared Gson. The
 * JSONObject and JSONArray overloads serialize to a String and reuse the String versions, so null
 * input and parse failures both come back as null.
 */
package com.jm.core.common.tools.tools;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Gson 解析：输入为 null 或无法解析时返回 null
 */
public class GsonUtil {

    /**
     * Gson instances are thread-safe, so one static instance serves every caller.
     */
    private static final Gson gson = new Gson();

    public static <T> T gsonToBean(String json, Class<T> cls) {
        if (json == null) return null;
        try {
            return gson.fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static <T> T gsonToBean(JSONObject json, Class<T> cls) {
        return json == null ? null : gsonToBean(json.toString(), cls);
    }

    public static <T> List<T> gsonToList(String json, Class<T> cls) {
        if (json == null) return null;
        try {
            // getParameterized builds the List<cls> type at runtime; plain List.class would leave
            // the elements as generic maps instead of cls.
            return gson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static <T> List<T> gsonToList(JSONArray json, Class<T> cls) {
        return json == null ? null : gsonToList(json.toString(), cls);
    }
}
