/*
 * Key-value store for strings, ints and booleans kept in one ZMDB section, moving each key out of
 * the older PreferenceUtil store the first time it is read. Getters check the old preferences
 * first; if the key is there, the value is copied into ZMDB, deleted from the old store and
 * returned, and later reads go to ZMDB only. Setters and remove write straight to ZMDB.
 */
package com.belrozo.videobox.util;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.zmdb.ZMDB;

public class ZmdbPreferenceStore {

    /**
     * Booleans and ints both use the integer calls in this section, so reading a key with getInt
     * after putBoolean gives 1 or 0.
     */
    private static final String SECTION_NAME = "zmdb_section_sp";

    public static void remove(String key) {
        // Deletes only the ZMDB entry; a value still held under the key in the old preferences is
        // moved back in on the next read.
        ZMDB.getInstance().deleteByKeyInBlock(key, SECTION_NAME);
    }

    public static String getString(String key, String defaultValue) {
        return getStringWithMigration(key, defaultValue);
    }

    public static void putString(String key, String value) {
        ZMDB.getInstance().putString(key, SECTION_NAME, value);
    }

    // values still in the old preferences are moved into ZMDB on first read
    private static String getStringWithMigration(String key, String defaultValue) {
        if (PreferenceUtil.containsKey(key)) {
            String oldV = PreferenceUtil.readStringValue(key, defaultValue);
            // If the old store yields null, the key stays there and the ZMDB value or the default
            // is returned instead.
            if (oldV != null) {
                ZMDB.getInstance().putString(key, SECTION_NAME, oldV);
                PreferenceUtil.removeValue(key);
                return oldV;
            }
        }
        return ZMDB.getInstance().getString(key, SECTION_NAME, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getBooleanWithMigration(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        // Stored as 1 or 0; getBoolean treats only 1 as true, so an int 2 written by putInt under
        // the same key reads as false.
        ZMDB.getInstance().putIntegerInBlock(key, SECTION_NAME, value ? 1 : 0);
    }

    public static int getInt(String key, int defaultValue) {
        return getIntWithMigration(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        ZMDB.getInstance().putIntegerInBlock(key, SECTION_NAME, value);
    }

    private static boolean getBooleanWithMigration(String key, boolean defaultValue) {
        if (PreferenceUtil.containsKey(key)) {
            boolean oldV = PreferenceUtil.readBooleanValue(key, defaultValue);
            ZMDB.getInstance().putIntegerInBlock(key, SECTION_NAME, oldV ? 1 : 0);
            PreferenceUtil.removeValue(key);
            return oldV;
        }
        int ret = ZMDB.getInstance().getIntegerInBlock(key, SECTION_NAME, defaultValue ? 1 : 0);
        return ret == 1;
    }

    private static int getIntWithMigration(String key, int defaultValue) {
        if (PreferenceUtil.containsKey(key)) {
            int oldV = PreferenceUtil.readIntValue(key, defaultValue);
            ZMDB.getInstance().putIntegerInBlock(key, SECTION_NAME, oldV);
            PreferenceUtil.removeValue(key);
            return oldV;
        }
        return ZMDB.getInstance().getIntegerInBlock(key, SECTION_NAME, defaultValue);
    }

}
