/*
 * Reads the system captioning preferences from CaptioningManager and falls back to defaults when
 * captions are off or the service is missing. Each public getter first asks isCaptionEnabled,
 * which is the only check that handles a null context. If that passes, a private reader fetches
 * the manager again and reads the style, locale or font scale from it. When captions are disabled,
 * the style comes from CaptionStyleCompat.fromContext, the locale is the display locale, and the
 * font scale is 1.0.
 */
package us.zoom.libtools.utils;

import android.content.Context;
import android.view.accessibility.CaptioningManager;

import java.util.Locale;

import us.zoom.libtools.helper.CaptionStyleCompat;

public class CaptionUtils {
    public static final int DEFAULT_TEXT_SIZE = 16;
    private static final float DEFAULT_FONT_SCALE = 1.0f;

    /**
     * The same defaultTextSize goes to both style builders, so callers get the same base size
     * whether the user style or the context style is used.
     */
    public static CaptionStyleCompat getCaptionStyle(Context context, int defaultTextSize) {
        if (isCaptionEnabled(context)) {
            return getUserCaptionStyle(context, defaultTextSize);
        } else {
            return CaptionStyleCompat.fromContext(context, defaultTextSize);
        }
    }

    public static Locale getCaptionLocale(Context context) {
        if (isCaptionEnabled(context)) {
            return getCaptioningLocale(context);
        } else {
            return LocaleRegionUtils.getDisplayLocale();
        }
    }

    /**
     * Reached only after isCaptionEnabled found a manager. The null check still maps a missing
     * service to the display locale rather than returning null.
     */
    private static Locale getCaptioningLocale(Context context) {
        CaptioningManager captioningManager = (CaptioningManager) context.getSystemService(Context.CAPTIONING_SERVICE);
        if (captioningManager == null) {
            return LocaleRegionUtils.getDisplayLocale();
        } else {
            return captioningManager.getLocale();
        }
    }

    private static float readFontScale(Context context) {
        CaptioningManager captioningManager = (CaptioningManager) context.getSystemService(Context.CAPTIONING_SERVICE);
        if (captioningManager == null) {
            return DEFAULT_FONT_SCALE;
        } else {
            return captioningManager.getFontScale();
        }
    }

    /**
     * Returns false for a null context or a missing captioning service, so every getter then takes
     * its default branch.
     */
    public static boolean isCaptionEnabled(Context context) {
        return isSystemCaptionEnabled(context);
    }

    private static boolean isSystemCaptionEnabled(Context context) {
        if (context == null) {
            return false;
        }

        CaptioningManager captioningManager = (CaptioningManager) context.getSystemService(Context.CAPTIONING_SERVICE);
        if (captioningManager == null) {
            return false;
        }
        return captioningManager.isEnabled();
    }

    /**
     * A user setting of 1.5 comes back as 1.5 while captions are enabled; turning captions off
     * gives 1.0 regardless of that setting.
     */
    public static float getFontScale(Context context) {
        if (isCaptionEnabled(context)) {
            return readFontScale(context);
        } else {
            return DEFAULT_FONT_SCALE;
        }
    }

    /**
     * The user's system caption style is converted into the library's compat type, with
     * defaultTextSize used alongside it.
     */
    private static CaptionStyleCompat getUserCaptionStyle(Context context, int defaultTextSize) {
        CaptioningManager captioningManager = (CaptioningManager) context.getSystemService(Context.CAPTIONING_SERVICE);
        if (captioningManager == null) {
            return CaptionStyleCompat.fromContext(context, defaultTextSize);
        }
        CaptioningManager.CaptionStyle captionStyle = captioningManager.getUserStyle();

        return CaptionStyleCompat.fromCaptionStyle(captionStyle, defaultTextSize);
    }
}
