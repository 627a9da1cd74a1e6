/*
 * Keeps one process-wide map of string keys to ringtone ids and stores it as a single JSON string
 * in the preferences. onSettingsShown reads the stored map into memory, putRingtone changes it and
 * writes it back at once, and onSettingsClosed writes it again. release drops only the in-memory
 * copy, while reset also deletes the stored value.
 */
package com.belrozo.videobox.fragment.settings.ringtone;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.StringUtils;

/**
 * Mirror of the per-number ringtone ids (number, or number + "_cq_callback", to ringtone id) kept in
 * the preferences for the notification side; loaded while the ringtone settings are shown.
 */
public class ZmNosRingtonePreference {

    private static final String PREF_KEY = "nos_phone_ringtones";

    @Nullable
    private static ZmNosRingtonePreference instance;

    @Nullable
    private HashMap<String, String> ringtones;

    @NonNull
    public static synchronized ZmNosRingtonePreference getInstance() {
        if (instance == null) {
            instance = new ZmNosRingtonePreference();
        }
        return instance;
    }

    public synchronized void onSettingsShown() {
        load();
    }

    public synchronized void onSettingsClosed() {
        save();
    }

    public synchronized void putRingtone(@Nullable String key, @Nullable String ringtoneId) {
        if (StringUtils.isEmptyOrNull(key)) {
            return;
        }
        // A put made before onSettingsShown or after release loads the stored map first. Without
        // this it would write a one-entry map over the saved entries.
        if (ringtones == null) {
            load();
        }
        // A null or empty id removes the key, so clearing a choice deletes the entry instead of
        // storing an empty id.
        if (StringUtils.isEmptyOrNull(ringtoneId)) {
            ringtones.remove(key);
        } else {
            ringtones.put(key, ringtoneId);
        }
        save();
    }

    public synchronized void reset() {
        ringtones = null;
        PreferenceUtil.removeValue(PREF_KEY);
    }

    public synchronized void release() {
        ringtones = null;
    }

    private void load() {
        String json = PreferenceUtil.readStringValue(PREF_KEY, null);
        HashMap<String, String> stored = null;
        // A missing value, or JSON that Gson cannot read as a string map, gives an empty map, so
        // ringtones is never null after load.
        if (!StringUtils.isEmptyOrNull(json)) {
            try {
                stored = new Gson().fromJson(json, new TypeToken<HashMap<String, String>>() {}.getType());
            } catch (Exception ignored) {
            }
        }
        ringtones = stored != null ? stored : new HashMap<>();
    }

    private void save() {
        // Nothing is loaded after release or reset, so nothing is written and the stored value
        // stays as it is.
        if (ringtones != null) {
            PreferenceUtil.saveStringValue(PREF_KEY, new Gson().toJson(ringtones));
        }
    }
}
