/*
 * Gives static access to the application's SharedPreferences, taken from
 * RalvafenApplication.getInstance(). Every method first calls initPref, which reloads the static
 * preferences field, so no setup call or instance is needed. Keys are PrefKey.toString(), a raw
 * author id string, or PrefKey.toString() with a suffix appended. Reads return false, -1, 0 or an
 * empty string when a key is absent. Writes go through apply(), which updates the in-memory values
 * at once and saves to disk in the background.
 */
package co.ralvafen.stark.helpers;

import android.content.SharedPreferences;

import co.ralvafen.stark.data.constant.PrefKey;
import co.ralvafen.stark.ui.activity.RalvafenApplication;

public class PrefHelper {
    /**
     * Reassigned by initPref at the start of every method, so each method works on a freshly
     * fetched instance.
     */
    private static SharedPreferences preferences;

    public static void clearAllPreferences() {
        initPref();
        SharedPreferences.Editor l_obj_Editor = preferences.edit();
        // Removes every key in this preferences file, including the author-id keys and the
        // suffixed string keys.
        l_obj_Editor.clear();
        l_obj_Editor.apply();
    }

    /**
     * Ends with the same effect as clearPreference: only the entry for this one PrefKey is
     * removed.
     */
    public static void clearPref(PrefKey pref) {
        initPref();
        preferences = RalvafenApplication.getInstance().getSharedPreferences();
        SharedPreferences.Editor prefsEditor = preferences.edit();
        prefsEditor.remove(pref.toString());
        prefsEditor.apply();
    }

    public static void clearPreference(PrefKey pref) {
        initPref();
        SharedPreferences.Editor l_obj_Editor = preferences.edit();
        l_obj_Editor.remove(pref.toString());
        l_obj_Editor.apply();
    }

    public static boolean getBoolean(PrefKey pref) {
        initPref();
        return preferences.getBoolean(pref.toString(), false);
    }

    /**
     * Keyed by the raw authorid string rather than by a PrefKey; returns false when nothing is
     * stored.
     */
    public static boolean getEndingChapter(String authorid) {
        initPref();
        return preferences.getBoolean(authorid, false);
    }

    public static int getInt(PrefKey pref) {
        initPref();
        return preferences.getInt(pref.toString(), -1);
    }

    /**
     * Also keyed by the raw authorid; -1 when nothing is stored, so a stored chapter index of 0
     * can still be told apart from no index at all.
     */
    public static int getIntIndexChapter(String authorid) {
        initPref();
        return preferences.getInt(authorid, -1);
    }

    /**
     * The primitive default 0 is boxed on return, so this never yields null.
     */
    public static Long getLong(PrefKey pref) {
        initPref();
        return preferences.getLong(pref.toString(), 0);
    }

    public static String getString(PrefKey key) {
        initPref();
        return preferences.getString(key.toString(), "");
    }

    private static void initPref() {
        preferences = RalvafenApplication.getInstance().getSharedPreferences();
    }

    public static void setBoolean(PrefKey pref, boolean val) {
        initPref();
        SharedPreferences.Editor prefsEditor = preferences.edit();
        prefsEditor.putBoolean(pref.toString(), val);
        prefsEditor.apply();
    }

    public static void setEndingChapter(String authorid, boolean endChapter) {
        initPref();
        SharedPreferences.Editor prefsEditor = preferences.edit();
        prefsEditor.putBoolean(authorid, endChapter);
        prefsEditor.apply();
    }

    public static void setInt(PrefKey pref, int val) {
        initPref();
        SharedPreferences.Editor prefsEditor = preferences.edit();
        prefsEditor.putInt(pref.toString(), val);
        prefsEditor.apply();
    }

    public static void setIntIndexChapter(String authorid, int index_chapter) {
        initPref();
        SharedPreferences.Editor prefsEditor = preferences.edit();
        prefsEditor.putInt(authorid, index_chapter);
        prefsEditor.apply();
    }

    /**
     * putLong takes a primitive, so val is unboxed and must not be null.
     */
    public static void setLong(PrefKey pref, Long val) {
        initPref();
        SharedPreferences.Editor prefsEditor = preferences.edit();
        prefsEditor.putLong(pref.toString(), val);
        prefsEditor.apply();
    }

    public static void setString(PrefKey pref, String val) {
        initPref();
        SharedPreferences.Editor prefsEditor = preferences.edit();
        prefsEditor.putString(pref.toString(), val);
        prefsEditor.apply();
    }

    /**
     * Reads only what the three-argument setString wrote with the same iv, because the key is
     * pref.toString() + iv; for a PrefKey whose string is "K" and iv "3", the key is "K3", which
     * getString(pref) never reads.
     */
    public static String getString(PrefKey key, String iv) {
        initPref();
        return preferences.getString(key.toString()+iv, "");
    }

    public static void setString(PrefKey pref, String val, String iv) {
        initPref();
        SharedPreferences.Editor prefsEditor = preferences.edit();
        prefsEditor.putString(pref.toString()+iv, val);
        prefsEditor.apply();
    }

}
