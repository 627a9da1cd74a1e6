package com.belrozo.videobox;

import androidx.annotation.Nullable;

import us.zoom.libtools.storage.PreferenceUtil;

/**
 * The account that fingerprint sign-in uses: the (already encrypted) user name and password, the
 * token and user id, and whether fingerprint sign-in is on. Kept in the app preferences.
 */
public class FingerprintSession {
    private static final String PREF_NAME = "zm_fingerprint_session";
    private static final String KEY_USER_NAME = "userName";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_ENABLED = "enabled";

    @Nullable
    private static FingerprintSession instance;

    private String userName = "";
    private String password = "";
    private String token = "";
    private String userId = "";
    private boolean enabled;

    /** The saved session, or null when none was saved yet. */
    @Nullable
    public static synchronized FingerprintSession getInstance() {
        if (instance == null && PreferenceUtil.readStringValue(PREF_NAME, KEY_USER_NAME, null) != null) {
            FingerprintSession session = new FingerprintSession();
            session.userName = PreferenceUtil.readStringValue(PREF_NAME, KEY_USER_NAME, "");
            session.password = PreferenceUtil.readStringValue(PREF_NAME, KEY_PASSWORD, "");
            session.token = PreferenceUtil.readStringValue(PREF_NAME, KEY_TOKEN, "");
            session.userId = PreferenceUtil.readStringValue(PREF_NAME, KEY_USER_ID, "");
            session.enabled = Boolean.parseBoolean(PreferenceUtil.readStringValue(PREF_NAME, KEY_ENABLED, "false"));
            instance = session;
        }
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** Stores the encrypted user name and password and saves the session. */
    public void saveUserInfo(String userName, String password) {
        this.userName = userName;
        this.password = password;
        save();
    }

    public synchronized void save() {
        PreferenceUtil.saveStringValue(PREF_NAME, KEY_USER_NAME, userName);
        PreferenceUtil.saveStringValue(PREF_NAME, KEY_PASSWORD, password);
        PreferenceUtil.saveStringValue(PREF_NAME, KEY_TOKEN, token);
        PreferenceUtil.saveStringValue(PREF_NAME, KEY_USER_ID, userId);
        PreferenceUtil.saveStringValue(PREF_NAME, KEY_ENABLED, String.valueOf(enabled));
        instance = this;
    }
}
