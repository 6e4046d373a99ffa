/*
 * Wraps one private SharedPreferences file named after the package, behind static getters and
 * setters. Every call goes through the same field, so init must run before any of them.
 */
package config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences in one SharedPreferences file, named after the package. init() must run
 * before any getter or setter.
 */
public class Prefs {
    /**
     * Null until init; any call before that throws NullPointerException.
     */
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * Returns a boxed Long; callers doing arithmetic unbox it.
     */
    public static Long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, but the new value is readable at once through
        // the getters.
        preferences.edit().putBoolean(key, value).apply();
    }

    public static void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
