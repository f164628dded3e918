package com.norbelia.rx_base.utils;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Analytics events. The GrowingIO SDK is not part of this build, so events are only written to
 * the log.
 */
public class GrowingIOUtils {

    private static final String TAG = "GrowingIO";

    private GrowingIOUtils() {
    }

    /**
     * @param eventId     event key, e.g. "face_collect"
     * @param pageName    page the event happens on, e.g. "人脸信息"
     * @param moduleName  module or entry, e.g. "人脸采集"
     * @param position    position or level of the element, e.g. "1"
     * @param elementName element that was used, e.g. "重拍"
     */
    public static void track(Context context, String eventId, String pageName, String moduleName,
                             String position, String elementName) {
        track(context, eventId, getTrackJson(pageName, moduleName, position, elementName));
    }

    public static void track(Context context, String eventId, JSONObject variables) {
        Log.i(TAG, eventId + " " + (variables == null ? "{}" : variables.toString()));
    }

    public static JSONObject getTrackJson(String pageName, String moduleName, String position,
                                          String elementName) {
        JSONObject json = new JSONObject();
        try {
            json.put("page_name", pageName);
            json.put("module_name", moduleName);
            json.put("position", position);
            json.put("element_name", elementName);
        } catch (JSONException e) {
            Log.w(TAG, e);
        }
        return json;
    }
}
