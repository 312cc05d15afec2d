/*
 * Reads and writes the app's default SharedPreferences by key. setBoolean commits synchronously,
 * so a read that follows at once, even through a new instance, sees the value.
 */
package com.privaria;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's default SharedPreferences, the same file the preference screens write.
 */
public class DSP {
    SharedPreferences sp;

    public DSP(Context context) {
        this.sp = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Returns defValue when the key has never been stored.
     */
    public boolean getBoolean(String key, boolean defValue) {
        return this.sp.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        this.sp.edit().putBoolean(key, value).commit();
    }

    public String getString(String key, String defValue) {
        return this.sp.getString(key, defValue);
    }
}
