package us.zoom.libtools.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * The key a name sorts and indexes under in contact lists: the trimmed name in the display
 * locale's upper case (empty for no name).
 */
public class SortKeyUtil {

    @NonNull
    public static String getSortKey(@Nullable String name, @Nullable Locale locale) {
        if (name == null) {
            return "";
        }
        return name.trim().toUpperCase(locale == null ? Locale.getDefault() : locale);
    }
}
