package us.zoom.libtools.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * Locale & region checks.
 */
public class LocaleRegionUtils {

  /**
   * <P>Locale to use for locale dependent UI content.
   * For example, the date format {@link java.text.DateFormat}</P>
   *
   * @return the locale for UI
   */
  @SuppressLint("ObsoleteSdkInt")
  @NonNull
  public static Locale getDisplayLocale() {
    // Locale.Category is only available from N on.
    if (ZmOsUtils.isAtLeastN()) {
      // Android 7.0(N)
      return Locale.getDefault(Locale.Category.DISPLAY);
    } else {
      return Locale.getDefault();
    }
  }

  /** The JVM's default locale (Locale.getDefault()). */
  @NonNull
  public static Locale getLocalDefault() {
    return Locale.getDefault();
  }

  /**
   * Return whether current locale is canada's
   *
   * @return true if canada's
   */
  public static boolean isCanadaLocale() {
    return getDisplayLocale().getCountry().equalsIgnoreCase("CA");
  }

  /**
   * Return whether current locale is chinese
   *
   * @return true if chinese
   */
  public static boolean isChinaLocale() {
    Locale locale = getDisplayLocale();
    return locale.getCountry().equalsIgnoreCase("CN") &&
        locale.getLanguage().equalsIgnoreCase(Locale.CHINA.getLanguage());
  }

  /**
   * A Chinese operator on a present SIM counts without the feature flag. Otherwise the locale
   * country must be CN and the flag enabled.
   */
  public static boolean isChinaUser(@NonNull final Context context) {
    if (hasSimCard(context) && isChinaOperator(context)) {
      return true;
    }

    Locale cr = getDisplayLocale();
    if (cr != null) {
      String country = cr.getCountry();
      return (country != null && country.equalsIgnoreCase("CN"))
          && ChinaFeatureUtils.isChinaFeatureEnabled();
    }
    return false;
  }

  /**
   * Whether the device use in china. if have SIM card, will judge by the SIM card, else will judge
   * by the locale
   */
  public static boolean isChinaUserStrict(@NonNull final Context context) {
    if (hasSimCard(context)) {
      return isChinaOperator(context) ? ChinaFeatureUtils.isChinaFeatureEnabled() : false;
    }

    Locale cr = getDisplayLocale();
    if (cr != null) {
      String country = cr.getCountry();
      return (country != null && country.equalsIgnoreCase("CN"))
          && ChinaFeatureUtils.isChinaFeatureEnabled();
    }
    return false;
  }

  /**
   * Return whether current locale country is cn/hk/mo.
   */
  public static boolean isGreaterChinaRegion() {
    // Country compared without case against cn, hk and mo only.
    Locale cr = getDisplayLocale();
    if (cr == null) {
      return false;
    }

    String country = cr.getCountry();
    if (country == null) {
      return false;
    }

    country = country.toLowerCase();
    if (("cn".equals(country) || "hk".equals(country) || "mo".equals(country))) {
      return true;
    }

    return false;
  }

  /**
   * Return whether current locale is America's
   *
   * @return true if America's
   */
  public static boolean isUsLocale() {
    return getDisplayLocale().getCountry().equalsIgnoreCase("US");
  }

  /**
   * Any operator string containing "null" in any case counts as blank.
   */
  private static boolean isBlankOperator(@Nullable String operator) {
    return operator == null
        || operator.isEmpty()
        || operator.toLowerCase(Locale.US).contains("null");
  }

  /**
   * Return whether there exist at least one SIM card
   */
  public static boolean hasSimCard(@NonNull Context context) {
    TelephonyManager sim = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

    int state = -1;

    if (sim == null) {
      return false;
    }

    try {
      state = sim.getSimState();
    } catch (Exception ex) {
      return false;
    }

    if (state == TelephonyManager.SIM_STATE_ABSENT
        || state == TelephonyManager.SIM_STATE_UNKNOWN) {
      return false;
    }

    return true;
  }

  /**
   * Whether the network or SIM operator belongs to China (MCC 460 or 461).
   */
  public static boolean isChinaOperator(@NonNull Context context) {
    TelephonyManager telephonyManager =
        (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    if (telephonyManager == null) {
      return false;
    }

    String operator = null;

    // The network operator is tried first; a non-Chinese one falls through to the SIM operator.
    // Exceptions are swallowed and give false.
    try {
      operator = telephonyManager.getNetworkOperator();
      if (!isBlankOperator(operator)
          && (operator.startsWith("460") || operator.startsWith("461"))) {
        return true;
      }
      operator = telephonyManager.getSimOperator();
      if (!isBlankOperator(operator)) {
        return operator.startsWith("460") || operator.startsWith("461");
      }
    } catch (Exception ex) {

    }

    return false;
  }

  /**
   * null when there is no telephony service or the call throws.
   */
  private static String getSimOperator(@NonNull Context context) {
    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    if (tm == null) {
      return null;
    }

    String gsmiso = null;
    try {
      gsmiso = tm.getSimOperator();
    } catch (Exception ex) {

    }

    return gsmiso;
  }

  /**
   * Return whether current is India's,
   * <P>
   * For INDIA: the device locale should be in INDIA, and its display language should be ENGLISH.
   *
   * @return true if India's
   */
  public static boolean isIndiaLocale() {
    Locale locale = getDisplayLocale();
    return locale.getCountry().equalsIgnoreCase("IN") &&
        locale.getLanguage().equalsIgnoreCase(Locale.ENGLISH.getLanguage());
  }

  /**
   * Return whether current locale is Korean's
   *
   * @return true if Korean's
   */
  public static boolean isKoreaLocale() {
    Locale locale = getDisplayLocale();

    String country = locale.getCountry();
    // Country KR matches any language. A locale without a country matches only when its language
    // is Korean.
    return country.equalsIgnoreCase("KR") ||
        (TextUtils.isEmpty(country) &&
            locale.getLanguage().equalsIgnoreCase(Locale.KOREA.getLanguage()));
  }
}
