/*
 * Wraps one private SharedPreferences file for flags and the user's contact details; every
 * accessor looks the file up again by PREF_NAME and reads or writes a single key.
 */
package obravo.in.eoffice.common_utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keys and accessors for the app's SharedPreferences, which keep values between screens and runs.
 */
public class Pref {

    public static final String IS_ABOUT_SCREEN_DISPLAYED = "is_about_screen_displayed";
    public static final String USER_NAME = "user_name";
    public static final String USER_CONTACT_NUMBER = "user_contact_number";
    public static final String USER_VILLEGE = "user_villege";
    public static final String USER_TALUKA = "user_taluka";
    public static final String USER_DISTRICT = "user_district";

    private static final String PREF_NAME = "eoffice_pref";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static boolean readBoolean(Context context, String key, boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }

    public static void writeBoolean(Context context, String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after already sees the new value.
        preferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * A key stored by writeBoolean can't be read here; SharedPreferences throws ClassCastException
     * for the wrong type.
     */
    public static String readString(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static void writeString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }
}
