/*
 * Simple settings are read and written through PreferenceUtil under fixed keys. Each getter
 * supplies its own default for a key that has never been saved. applyPolicyToViews works
 * separately: it queries the admin policy store once and sets the enabled state of every view
 * passed to it.
 */
package us.zoom.business.utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.util.ZMPolicyDataHelper;

import us.zoom.libtools.storage.PreferenceUtil;

/**
 * User settings kept in the app's preferences (meeting and notification settings screens), and
 * the admin policy lock of a setting's views.
 */
public class BusinessSettingUtils {
    /**
     * These strings are the stored preference keys, so renaming one loses the value users already
     * saved.
     */
    private static final String KEY_ASK_LEAVE_ENABLED = "ask_leave_enabled";
    private static final String KEY_AUTO_OPEN_KUBI = "auto_open_kubi";
    private static final String KEY_ALERT_SOUND_ENABLED = "alert_sound_enabled";
    private static final String KEY_ALERT_VIBRATE_ENABLED = "alert_vibrate_enabled";

    public static void setAskLeaveEnabled(boolean enabled) {
        PreferenceUtil.saveBooleanValue(KEY_ASK_LEAVE_ENABLED, enabled);
    }

    /**
     * The default is false, so Kubi auto-open stays off until a user turns it on.
     */
    public static boolean isAutoOpenKubi() {
        return PreferenceUtil.readBooleanValue(KEY_AUTO_OPEN_KUBI, false);
    }

    public static void setAutoOpenKubi(boolean autoOpen) {
        PreferenceUtil.saveBooleanValue(KEY_AUTO_OPEN_KUBI, autoOpen);
    }

    /**
     * The default is true: alert sound and vibrate are on until the user turns them off.
     */
    public static boolean isAlertSoundEnabled() {
        return PreferenceUtil.readBooleanValue(KEY_ALERT_SOUND_ENABLED, true);
    }

    public static void setAlertSoundEnabled(boolean enabled) {
        PreferenceUtil.saveBooleanValue(KEY_ALERT_SOUND_ENABLED, enabled);
    }

    public static boolean isAlertVibrateEnabled() {
        return PreferenceUtil.readBooleanValue(KEY_ALERT_VIBRATE_ENABLED, true);
    }

    public static void setAlertVibrateEnabled(boolean enabled) {
        PreferenceUtil.saveBooleanValue(KEY_ALERT_VIBRATE_ENABLED, enabled);
    }

    /**
     * Disables the views when the admin enforces the policy (a Boolean or Integer policy, as
     * valueType says); otherwise enables them.
     */
    public static void applyPolicyToViews(int policyId, @NonNull Class<?> valueType, @Nullable View... views) {
        // A null varargs array returns at once. An empty one still runs the policy query but
        // changes no view.
        if (views == null) {
            return;
        }
        boolean mandatory;
        // Only Integer.class takes the int query; any other class, Boolean included, is treated as
        // a boolean policy.
        if (valueType == Integer.class) {
            ZMPolicyDataHelper.IntQueryResult result = ZMPolicyDataHelper.getInstance().queryIntPolicy(policyId);
            // A missing or failed query result counts as not mandatory, so the views end up
            // enabled.
            mandatory = result != null && result.isSuccess() && result.isMandatory();
        } else {
            ZMPolicyDataHelper.BooleanQueryResult result = ZMPolicyDataHelper.getInstance().queryBooleanPolicy(policyId);
            mandatory = result != null && result.isSuccess() && result.isMandatory();
        }
        for (View view : views) {
            // Null entries in the array are skipped.
            if (view != null) {
                view.setEnabled(!mandatory);
            }
        }
    }
}
