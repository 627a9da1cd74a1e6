/*
 * Saves an app-chosen locale in the private preferences file "app_locale_config" and applies it to
 * resources or contexts. saveLocale writes "language" or "language_country" under KEY_LOCALE_ID,
 * and getSavedLocale parses it back. applyLocale, wrapContextWithLocale and getLocalizedResources
 * each read the saved locale and change nothing when no language is stored. isChineseLocale,
 * isEnglishLocale and getLocaleTag use the display locale from LocaleRegionUtils instead.
 */
package us.zoom.libtools.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * Utils for locale change
 */
public class LocaleUtils {

  public static final String PREFS_NAME = "app_locale_config";
  public static final String KEY_LOCALE_ID = "app_locale_id";

  /**
   * Saves the given locale as language or language_country in shared preferences.
   */
  public static void saveLocale(@Nullable Context context, @Nullable Locale locale) {
    if(context == null || locale == null) {
      return;
    }

    SharedPreferences prefs =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();

    String country = locale.getCountry();
    String language = locale.getLanguage();
    // Example: Locale("en","US") is stored as "en_US" and Locale("fr") as "fr". An empty language
    // is stored as "", which getSavedLocale reads as no locale.
    if (language.length() == 0) {
      language = "";
    }
    else if (country.length() != 0) {
      language = language + "_" + country;
    }
    editor.putString(KEY_LOCALE_ID, language);

    // Commit synchronously.
    editor.commit();
  }

  public static boolean isChineseLocale() {
    Locale locale = LocaleRegionUtils.getDisplayLocale();
    if(locale == null) {
      return true;
    }
    String language = locale.getLanguage();
    if(StringUtils.isEmptyOrNull(language)) {
      return false;
    }
    // Only the language is compared, so zh_CN, zh_TW and plain zh all match.
    return language.trim().toLowerCase().equals("zh");
  }

  public static boolean isEnglishLocale() {
    Locale locale = LocaleRegionUtils.getDisplayLocale();
    if(locale == null) {
      return true;
    }

    String language = locale.getLanguage();
    if(StringUtils.isEmptyOrNull(language)) {
      return false;
    }
    return language.trim().toLowerCase().equals("en");
  }

  public static void applyLocale(@NonNull ContextWrapper context) {
    Locale currentLocale = getSavedLocale(context);

    if (currentLocale == null || StringUtils.isEmptyOrNull(currentLocale.getLanguage())) {
      return;
    }

    Context baseContext = context.getBaseContext();
    Resources resources = baseContext.getResources();
    DisplayMetrics dm = resources.getDisplayMetrics();
    Configuration config = resources.getConfiguration();
    // Edits the Configuration object the base resources returned and pushes it back, so every user
    // of those Resources sees the new locale.
    config.locale = currentLocale;
    resources.updateConfiguration(config, dm);
  }

  public static Context wrapContextWithLocale(@NonNull Context context) {
    Locale locale = getSavedLocale(context);
    if (locale == null || StringUtils.isEmptyOrNull(locale.getLanguage())) {
      return context;
    }

    Resources res = context.getResources();
    // Works on a copy, so unlike applyLocale the original context's resources keep their locale;
    // callers must use the returned context.
    Configuration newConfig = new Configuration(res.getConfiguration());
    newConfig.locale = locale;
    res.getDisplayMetrics();
    return context.createConfigurationContext(newConfig);
  }

  @Nullable
  public static Locale getSavedLocale(@Nullable Context context) {
    if(context == null) {
      return null;
    }
    SharedPreferences prefs =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    String language = prefs.getString(KEY_LOCALE_ID, null);

    Locale locale = null;
    if (!StringUtils.isEmptyOrNull(language)) {
      // The split limit of 2 keeps any further underscores in the country part: "en_US" gives
      // ("en","US") and "a_b_c" gives ("a","b_c").
      if (language.contains("_")) {
        String[] parts = language.split("_", 2);
        locale = new Locale(parts[0], parts[1]);
      } else {
        locale = new Locale(language);
      }
    }
    return locale;
  }

  /**
   * Format like this: en-US or zh-CN
   */
  public static String getLocaleTag() {
    Locale locale = LocaleRegionUtils.getDisplayLocale();
    // Example: "en-US". A locale without a country gives "en-".
    return locale.getLanguage() + "-" + locale.getCountry();
  }

  public static Resources getLocalizedResources(@NonNull ContextWrapper context) {
    Locale currentLocale = getSavedLocale(context);

    if (currentLocale == null || StringUtils.isEmptyOrNull(currentLocale.getLanguage())) {
      return context.getResources();
    }

    Configuration configuration = context.getResources().getConfiguration();
    // No copy is made here; the object returned by getConfiguration is edited directly before the
    // new Resources is built from it.
    configuration.locale = currentLocale;
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    return new Resources(context.getAssets(), metrics, configuration);
  }
}
