package com.belrozo.videobox.util;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.StringUtils;

/** The keys of encrypted push notifications kept on this device. */
public class ZmNotificationKeyUtils {

    /** Preference holding the stored push-notification keys. */
    private static final String KEY_STORED_PSN = "mobile_notification_stored_psn";

    /**
     * The stored push-notification keys: an object from user jid to an array of key objects (each with its
     * "KEY_ID"); empty when none is stored.
     */
    @NonNull
    public static JSONObject getStoredPSN() {
        String stored = PreferenceUtil.readStringValue(KEY_STORED_PSN, null);
        if (StringUtils.isEmptyOrNull(stored)) {
            return new JSONObject();
        }
        try {
            return new JSONObject(stored);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
