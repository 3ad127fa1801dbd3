/*
 * Small static wrapper over one private SharedPreferences file for boolean and int values. Every
 * getter returns the caller's default when the context is null, and every setter does nothing
 * then. Writes use commit, so each setter blocks until the value is stored, and a later get sees
 * it.
 */
package com.cyvifen.personalstickers.wastickers.jd4.dialogs;

import android.content.Context;
import android.content.SharedPreferences;

class Prefs {
    /**
     * Name of the preferences file; changing it makes previously stored values unreadable.
     */
    public static final String SETTING_NAME = "CHUMOB+CO.,+LTD.";

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        if (context != null) {
            return context.getSharedPreferences(SETTING_NAME, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
        }
        return defaultValue;
    }

    public static void setBoolean(Context context, String key, boolean value) {
        if (context != null) {
            SharedPreferences.Editor edit = context.getSharedPreferences(SETTING_NAME, Context.MODE_PRIVATE).edit();
            edit.putBoolean(key, value);
            edit.commit();
        }
    }

    public static int getInt(Context context, String key, int defaultValue) {
        if (context != null) {
            return context.getSharedPreferences(SETTING_NAME, Context.MODE_PRIVATE).getInt(key, defaultValue);
        }
        return defaultValue;
    }

    public static void setInt(Context context, String key, int value) {
        if (context != null) {
            SharedPreferences.Editor edit = context.getSharedPreferences(SETTING_NAME, Context.MODE_PRIVATE).edit();
            edit.putInt(key, value);
            edit.commit();
        }
    }
}
