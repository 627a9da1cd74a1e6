/*
 * Reads and writes conference audio policies in ZMPolicyDataHelper. The auto-connect mode lives
 * under int key 446 with a boolean default under key 166, and the default audio policy lives under
 * key 373. Reading the auto-connect mode also moves any legacy preference value into the policy
 * store.
 */
package us.zoom.biz_wrraper.utils;

import com.belrozo.videobox.util.ZMPolicyDataHelper;

import us.zoom.libtools.storage.PreferenceUtil;

public class ConfPolicyUtils {
    public static final int MODE_PRIMARY = 1;
    public static final int MODE_SECONDARY = 2;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_INACTIVE = 2;
    public static final int VALUE_AUTO = 2;
    public static final int VALUE_OFF = 0;
    public static final int VALUE_ON = 1;
    public static final int VALUE_PROMPT = 3;
    public static final int VALUE_UNSET = -1;

    /**
     * Writes the raw mode to key 446 and sets the boolean default to true only for VALUE_ON (1).
     */
    @Deprecated
    public static void setAutoConnectAudio(int i) {
        ZMPolicyDataHelper.getInstance().setBoolean(166, i == 1);
        ZMPolicyDataHelper.getInstance().setInt(446, i);
    }

    /**
     * A legacy preference, when present, wins and is copied to key 446; otherwise the stored
     * policy is used, or -1 if the query fails. A result of 0 with the boolean default set is
     * promoted to 1 and persisted. Example: legacy 0 with the default true removes the preference,
     * stores 0, then stores and returns 1.
     */
    @Deprecated
    public static int getAutoConnectAudio() {
        int readIntValue = PreferenceUtil.readIntValue("conf_auto_connect_audio", -1);
        ZMPolicyDataHelper.IntQueryResult modeResult = ZMPolicyDataHelper.getInstance().queryIntPolicy(446);
        int result = modeResult.isSuccess() ? modeResult.getResult() : -1;
        ZMPolicyDataHelper.BooleanQueryResult defaultResult = ZMPolicyDataHelper.getInstance().queryBoolean(166);
        boolean connectByDefault = defaultResult.isSuccess() ? defaultResult.getResult() : false;
        if (readIntValue != -1) {
            // Migrate the legacy preference value into the policy store
            PreferenceUtil.removeValue("conf_auto_connect_audio");
            ZMPolicyDataHelper.getInstance().setInt(446, readIntValue);
        } else {
            readIntValue = result;
        }
        if (readIntValue != 0 || !connectByDefault) {
            return readIntValue;
        }
        ZMPolicyDataHelper.getInstance().setInt(446, 1);
        return 1;
    }

    /**
     * Falls back to 0 when the setting query fails.
     */
    public static int getDefaultAudioPolicy() {
        ZMPolicyDataHelper.IntQueryResult audioTypeResult = ZMPolicyDataHelper.getInstance().queryIntSetting(373);
        return audioTypeResult.isSuccess() ? audioTypeResult.getResult() : 0;
    }

    /**
     * Seeds mode 1 and the boolean default only when getAutoConnectAudio reports -1, after that
     * call has already run any legacy migration.
     */
    public static void initAutoConnectAudioPolicy() {
        if (getAutoConnectAudio() == -1) {
            ZMPolicyDataHelper.getInstance().setBoolean(166, true);
            ZMPolicyDataHelper.getInstance().setInt(446, 1);
        }
    }

    public static void setDefaultAudioPolicy(int i) {
        ZMPolicyDataHelper.getInstance().setInt(373, i);
    }

    /** Stores the reaction skin tone where VideoEmojiUtils.getReactionPolicyValue() reads it. */
    public static void setReactionSkinTone(int skinTone) {
        ZMPolicyDataHelper.getInstance().setIntPolicy(373, skinTone);
    }
}
