/*
 * Keeps a PSI key, a schema and a copy of the push registration token together in one preference
 * file. updatePsiInfo writes them, but the key and schema are written only when CmmSIPCallManager
 * reports its service as enabled, and the key is first passed through CryptoUtils.processKey.
 * clearPsiInfo removes all three entries, and readPsiInfo returns the key and schema only as a
 * complete pair. needUpdatePushToken compares a new token with the stored copy, so the token saved
 * by writePsiPreferences decides whether a push token update is reported.
 */
package us.zoom.zphone.utils;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.CryptoUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zphone.server.CmmSIPCallManager;

/**
 * store the psi key and psi schema into shared preference
 *
 */
public class PsiNotificationUtils {

    private static final String psiLogTag = "ZmPSINotificationUtils";

    /**
     * When the service is enabled, an empty or null key or schema returns without writing
     * anything, so earlier stored values and the old token copy stay as they were. When it is
     * disabled, the null arguments make writePsiPreferences skip the key and schema and refresh
     * only the device token; stored key and schema are not removed here.
     */
    public static void updatePsiInfo(String encodingKey, String schema) {
        Context ctx = ZmBaseApplication.getAppContext();
        if (CmmSIPCallManager.getInstance().isAvayaServiceEnabled()) {
            if (StringUtils.isEmptyOrNull(encodingKey) || StringUtils.isEmptyOrNull(schema)) {
                return;
            }
            // The key is stored only in the form returned by processKey, which is given the app
            // package name along with the raw key.
            String key = CryptoUtils.processKey(ctx, encodingKey, ctx.getPackageName());
            PsiNotificationUtils.writePsiPreferences(key, schema);
        } else {
            PsiNotificationUtils.writePsiPreferences(null, null);
        }
    }

    /**
     * Key and schema are written only as a pair, so one is never stored without the other. The
     * device token is copied on every call, even when the pair is skipped. It is read with a null
     * default, so it is stored as null if no registration token was saved yet.
     */
    private static void writePsiPreferences(String encodingKey, String schema) {
        if (!StringUtils.isEmptyOrNull(encodingKey) && !StringUtils.isEmptyOrNull(schema)) {
            PreferenceUtil.saveStringValue("MOBILE_NOTIFICATION_PSI_PREFERENCE_NAME", "MOBILE_NOTIFICATION_PSI_KEY", encodingKey);
            PreferenceUtil.saveStringValue("MOBILE_NOTIFICATION_PSI_PREFERENCE_NAME", "MOBILE_NOTIFICATION_PSI_SCHEMA", schema);
        }

        // save the device token
        PreferenceUtil.saveStringValue("MOBILE_NOTIFICATION_PSI_PREFERENCE_NAME", "MOBILE_NOTIFICATION_PSI_DEVICE_TOKEN", PreferenceUtil.readStringValue("fcm_registration_token", null));
    }

    /**
     * The device token is removed too, so with the service enabled the next needUpdatePushToken
     * call finds no saved token and returns true.
     */
    private static void removeStoredKey() {
        Logger2.info(psiLogTag, "removeStoredKey");
        PreferenceUtil.removeValue("MOBILE_NOTIFICATION_PSI_PREFERENCE_NAME", "MOBILE_NOTIFICATION_PSI_KEY");
        PreferenceUtil.removeValue("MOBILE_NOTIFICATION_PSI_PREFERENCE_NAME", "MOBILE_NOTIFICATION_PSI_SCHEMA");
        PreferenceUtil.removeValue("MOBILE_NOTIFICATION_PSI_PREFERENCE_NAME", "MOBILE_NOTIFICATION_PSI_DEVICE_TOKEN");
    }

    /**
     * logout session, clear the key and schema
     */
    public static void clearPsiInfo() {
        removeStoredKey();
    }

    /**
     * Returns null unless both values are present and non-empty. A stored key with a missing
     * schema still gives null.
     */
    @Nullable
    protected static Pair<String, String> readPsiInfo() {
        String key = PreferenceUtil.readStringValue("MOBILE_NOTIFICATION_PSI_PREFERENCE_NAME",
                "MOBILE_NOTIFICATION_PSI_KEY", null);
        String schema = PreferenceUtil.readStringValue("MOBILE_NOTIFICATION_PSI_PREFERENCE_NAME",
                "MOBILE_NOTIFICATION_PSI_SCHEMA", null);
        if (!StringUtils.isEmptyOrNull(key) && !StringUtils.isEmptyOrNull(schema)) {
            return new Pair<>(key, schema);
        } else {
            return null;
        }
    }

    /**
     * Order of checks: an empty or null new token gives false, and a disabled service gives true
     * without comparing. With no saved token the result is true; otherwise it is the inequality of
     * the two strings. Example: saved "abc", new "abc" gives false; new "abd" gives true.
     */
    public static boolean needUpdatePushToken(String newToken) {
        if (StringUtils.isEmptyOrNull(newToken)) {
            return false;
        } else if (!CmmSIPCallManager.getInstance().isAvayaServiceEnabled()) {
            return true;
        }
        String savedToken = PreferenceUtil.readStringValue("MOBILE_NOTIFICATION_PSI_PREFERENCE_NAME",
                "MOBILE_NOTIFICATION_PSI_DEVICE_TOKEN", null);
        if (StringUtils.isEmptyOrNull(savedToken)) {
            Logger2.info(psiLogTag, "needUpdatePushToken == true");
            return true;
        } else {
            return !StringUtils.isSameString(newToken, savedToken);
        }
    }
}
