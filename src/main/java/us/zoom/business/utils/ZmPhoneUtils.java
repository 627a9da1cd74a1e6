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
}
