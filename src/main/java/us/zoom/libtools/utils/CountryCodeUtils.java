package us.zoom.libtools.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Locale;

/**
 * Country of the device and dialing codes of countries.
 */
public class CountryCodeUtils {

    /**
     * The ISO country of the network, else of the SIM, else of the locale, upper case.
     */
    @NonNull
    public static String getCountryCode(@Nullable Context context) {
        String iso = null;
        if (context != null) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                iso = tm.getNetworkCountryIso();
                if (StringUtils.isEmptyOrNull(iso)) {
                    iso = tm.getSimCountryIso();
                }
            }
        }
        if (StringUtils.isEmptyOrNull(iso)) {
            iso = Locale.getDefault().getCountry();
        }
        return iso.toUpperCase(Locale.US);
    }

    /**
     * The dialing code of a two-letter ISO country ("1" for "US"); empty when it is not known.
     */
    @NonNull
    public static String getCountryCode(@Nullable String isoCountryCode) {
        if (StringUtils.isEmptyOrNull(isoCountryCode)) {
            return "";
        }
        int code = PhoneNumberUtil.getInstance().getCountryCodeForRegion(isoCountryCode.toUpperCase(Locale.US));
        return code == 0 ? "" : String.valueOf(code);
    }

    /**
     * The ISO country of a dialing code ("US" for "1"), or null when it is not known.
     */
    @Nullable
    public static String getIsoFromCountryCode(@Nullable String countryCode) {
        if (StringUtils.isEmptyOrNull(countryCode)) {
            return null;
        }
        try {
            String region = PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(Integer.parseInt(countryCode.trim()));
            return PhoneNumberUtil.REGION_CODE_FOR_NON_GEO_ENTITY.equals(region) || "ZZ".equals(region) ? null : region;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Nullable
    public static String getIsoCountryCode(@Nullable String countryCode) {
        return getIsoFromCountryCode(countryCode);
    }
}
