package us.zoom.business.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.i18n.phonenumbers.ShortNumberInfo;

import us.zoom.libtools.utils.CountryCodeUtils;
import us.zoom.libtools.utils.PhoneNumberUtils2;
import us.zoom.libtools.utils.StringUtils;

/** Phone-number helpers of the phone business. */
public class ZmPhoneUtils {

    /** Digits and a leading '+' only; letters become their keypad digits. */
    @NonNull
    public static String normalizePhoneNumber(@Nullable String number) {
        return PhoneNumberUtils2.normalizeNumber(number);
    }

    /**
     * Whether number is an emergency number of the country with the dialing code countryCode
     * ("86" or "+86"). A number that starts with "+" and that code is checked without them.
     */
    public static boolean isEmergencyNumber(@Nullable String number, @Nullable String countryCode) {
        if (StringUtils.isEmptyOrNull(number) || StringUtils.isEmptyOrNull(countryCode)) return false;
        String code = countryCode.trim();
        if (code.startsWith("+")) code = code.substring(1);
        String region = CountryCodeUtils.getIsoFromCountryCode(code);
        if (region == null) return false;
        String national = normalizePhoneNumber(number);
        if (national.startsWith("+" + code)) national = national.substring(code.length() + 1);
        return ShortNumberInfo.getInstance().isEmergencyNumber(national, region);
    }

    /** The letters of a display name; empty when it holds none (a bare number). */
    @NonNull
    public static String extractNameText(@Nullable String name) {
        if (name == null) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (Character.isLetter(c)) sb.append(c);
        }
        return sb.toString();
    }

    /** Key of the phone tab's navigation extra that names the {@link us.zoom.business.tab.ZMTabAction} to run. */
    public static final String ARG_TAB_ACTION = "phone_tab_action";
    /** Key of the phone tab's navigation extra that names the voicemail to open. */
    public static final String ARG_TAB_ACTION_TARGET_ID = "phone_tab_action_target_id";

    /**
     * The action (and its data) that a navigation to the phone tab carries in its extra; null when
     * the extra names none.
     */
    @Nullable
    public static android.util.Pair<us.zoom.business.tab.ZMTabAction, us.zoom.business.tab.TabActionData> getTabAction(
            @Nullable android.os.Bundle extra) {
        String name = extra == null ? null : extra.getString(ARG_TAB_ACTION);
        if (name == null) {
            return null;
        }
        us.zoom.business.tab.ZMTabAction action;
        try {
            action = us.zoom.business.tab.ZMTabAction.valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
        us.zoom.business.tab.TabActionData data = action == us.zoom.business.tab.ZMTabAction.TAB_ACTION_SWITCH_TO_VOICEMAIL
                ? new us.zoom.business.tab.ZMTabVoicemailParam(extra.getString(ARG_TAB_ACTION_TARGET_ID)) : null;
        return new android.util.Pair<>(action, data);
    }
}
