/*
 * Wraps the app's default SharedPreferences with typed get and set helpers plus bulk removal. Each
 * helper looks up the default preferences for the given Context, so all callers share one
 * string-keyed store. Setters use apply(), which updates the in-memory values at once and writes
 * to disk in the background. Every method is static synchronized, so calls lock on the class and
 * run one at a time.
 */
package hik.ebg.livepreview.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class PrefUtil {


    /**
     * Returns defaultValue when the key is missing, and SharedPreferences throws
     * ClassCastException if the key holds another type.
     */
    public synchronized static String getStringValue(Context context, String key, String defaultValue) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getString(key, defaultValue);
    }

    public synchronized static void setStringValue(Context context, String key, String value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(key, value);
        editor.apply();
    }

    public synchronized static int getIntValue(Context context, String key, int defaultValue) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getInt(key, defaultValue);
    }

    public synchronized static void setIntValue(Context context, String key, int value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public synchronized static void setLongValue(Context context, String key, long value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public synchronized static long getLongValue(Context context, String key, long defaultValue) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getLong(key, defaultValue);
    }

    public synchronized static boolean getBooleanValue(Context context, String key, boolean defaultValue) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getBoolean(key, defaultValue);
    }

    public synchronized static void setBooleanValue(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * 清空所有的首选项
     */
    public synchronized static void clear(Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.clear();
        editor.apply();
    }


    /**
     * Same as the four-argument form with no fields kept back.
     */
    public synchronized static void clear(Context context, Class c, String filter) {
        clear(context, c, filter, new String[0]);
    }

    /**
     * Turns constants into keys by reflection: each String field of c whose name starts with
     * filter and is not listed in needRetain has its value removed as a preference key. For
     * example, with filter "KEY_" a field KEY_TOKEN = "token" removes the "token" entry unless
     * "KEY_TOKEN" is in needRetain, which lists field names, not keys. An empty filter matches
     * every field.
     */
    public synchronized static void clear(Context context, Class c, String filter, String[] needRetain) {
        Field[] fields = c.getDeclaredFields();
        if (fields == null || fields.length == 0) {
            return;
        }
        Set<String> needRetainSet = new HashSet<String>(Arrays.asList(needRetain));
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        for (Field field : fields) {
            String fieldName = field.getName();
            if (fieldName.startsWith(filter) && !needRetainSet.contains(fieldName)) {
                if (field.getType().equals(String.class)) {
                    try {
                        // For a static field the Context argument is ignored, and a field that
                        // cannot be read prints its stack trace and is skipped.
                        editor.remove((String) field.get(context));
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        editor.apply();
    }

}
