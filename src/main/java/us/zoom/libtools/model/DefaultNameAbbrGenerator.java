package us.zoom.libtools.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

import us.zoom.core.interfaces.LocaleNameProvider;

/**
 * Initials of a display name: the first letters of its first and last words ("Ann Lee" gives
 * "AL"), or the first letter of a single word, upper-cased for the locale.
 */
public class DefaultNameAbbrGenerator implements LocaleNameProvider {

    @NonNull
    @Override
    public String getNameAbbreviation(@Nullable String name, @Nullable Locale locale) {
        if (name == null) return "";
        String[] words = name.trim().split("\\s+");
        if (words.length == 0 || words[0].isEmpty()) return "";
        StringBuilder sb = new StringBuilder();
        sb.appendCodePoint(words[0].codePointAt(0));
        if (words.length > 1) sb.appendCodePoint(words[words.length - 1].codePointAt(0));
        return sb.toString().toUpperCase(locale == null ? Locale.getDefault() : locale);
    }
}
