package us.zoom.libtools.utils;

import android.telephony.PhoneNumberUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Locale;

/**
 * Phone number normalizing and formatting; formatting follows libphonenumber's rules for the
 * number's country.
 */
public class PhoneNumberUtils2 {

    /**
     * Keeps the digits and a leading '+', turning letters into their keypad digits.
     */
    @NonNull
    public static String normalizeNumber(@Nullable String number) {
        if (StringUtils.isEmptyOrNull(number)) {
            return "";
        }
        return PhoneNumberUtils.normalizeNumber(number);
    }

    @NonNull
    public static String formatNumber(@Nullable String number) {
        return formatNumber(number, null);
    }

    /**
     * A number with '+' is formatted internationally, any other nationally for countryIso (the
     * device locale's country when null). A number that cannot be parsed is returned as it is.
     */
    @NonNull
    public static String formatNumber(@Nullable String number, @Nullable String countryIso) {
        if (StringUtils.isEmptyOrNull(number)) {
            return "";
        }
        String region = StringUtils.isEmptyOrNull(countryIso) ? Locale.getDefault().getCountry() : countryIso;
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        try {
            Phonenumber.PhoneNumber parsed = util.parse(number, region.toUpperCase(Locale.US));
            return util.format(parsed, number.trim().startsWith("+")
                    ? PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL : PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
        } catch (NumberParseException e) {
            return number;
        }
    }

    /**
     * The number in E.164 form ("+15551234567"); a number without '+' is read as one of the
     * country with the given dialing code. Null when it cannot be parsed.
     */
    @Nullable
    public static String formatE164(@Nullable String number, @Nullable String countryCode) {
        if (StringUtils.isEmptyOrNull(number)) {
            return null;
        }
        String region = CountryCodeUtils.getIsoFromCountryCode(countryCode);
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        try {
            return util.format(util.parse(number, region == null ? "ZZ" : region), PhoneNumberUtil.PhoneNumberFormat.E164);
        } catch (NumberParseException e) {
            return null;
        }
    }

    /** formatPhoneNumber for the device locale's country. */
    @NonNull
    public static String formatPhoneNumber(@Nullable String number) {
        return formatPhoneNumber(number, null);
    }

    /**
     * The number in E.164 form, read as one of countryIso when it has no '+'; the number itself
     * when it cannot be parsed.
     */
    @NonNull
    public static String formatPhoneNumber(@Nullable String number, @Nullable String countryIso) {
        if (StringUtils.isEmptyOrNull(number)) {
            return "";
        }
        String region = StringUtils.isEmptyOrNull(countryIso) ? Locale.getDefault().getCountry() : countryIso;
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        try {
            return util.format(util.parse(number, region.toUpperCase(Locale.US)), PhoneNumberUtil.PhoneNumberFormat.E164);
        } catch (NumberParseException e) {
            return number;
        }
    }

    /**
     * The dialing code of a number given with '+' ("1" for "+15551234567"); empty when it has none.
     */
    @NonNull
    public static String getCountryCodeFromE164(@Nullable String number) {
        if (StringUtils.isEmptyOrNull(number)) {
            return "";
        }
        try {
            return String.valueOf(PhoneNumberUtil.getInstance().parse(number, "ZZ").getCountryCode());
        } catch (NumberParseException e) {
            return "";
        }
    }

    @NonNull
    public static String getCountryCodeFromNumber(@Nullable String number) {
        return getCountryCodeFromE164(number);
    }
}
