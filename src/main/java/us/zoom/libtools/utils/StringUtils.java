/*
 * Null-tolerant string helpers: emptiness and comparison tests, shaping for display, resource
 * lookups, lenient number parsing, pattern checks and meeting number grouping. No state is kept
 * beyond two precompiled patterns. Many methods map null to "" or a default instead of throwing.
 * The comparison group treats null and "" as equal unless a method's name says otherwise, and
 * several short methods only forward to another under a second name.
 */
package us.zoom.libtools.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import us.zoom.libtools.ZmBaseApplication;

public final class StringUtils {
    private static final Pattern NUMBER = Pattern.compile("\\d+");
    /**
     * An optional leading '+' then at least three of digits, brackets, dashes, whitespace or dots,
     * over the whole input: "+1 (555) 123-4567" matches, "12" and "555-ABC" do not.
     */
    private static final Pattern PHONE = Pattern.compile("^\\+?[0-9()\\-\\s.]{3,}$");

    private StringUtils() {
    }

    // --- emptiness

    public static boolean isEmptyOrNull(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean l(CharSequence s) { return isEmptyOrNull(s); }

    public static boolean isEmptyOrSpace(CharSequence s) {
        // String.trim drops only characters up to U+0020, so blanks of that kind count as empty
        // while a no-break space does not.
        return s == null || s.toString().trim().length() == 0;
    }

    public static boolean isAnyEmpty(CharSequence a, CharSequence b) {
        return isEmptyOrNull(a) || isEmptyOrNull(b);
    }

    // --- null safety

    public static String safeString(String s) {
        return s == null ? "" : s;
    }

    public static String trimText(String s) {
        return s == null ? "" : s.trim();
    }

    // --- comparison: null and "" are the same string unless the name says otherwise

    public static boolean isSameString(CharSequence a, CharSequence b) {
        // Null is mapped to "" on both sides, so null and "" compare equal; otherwise the
        // comparison is by content and case-sensitive.
        return TextUtils.equals(isEmptyOrNull(a) ? "" : a, isEmptyOrNull(b) ? "" : b);
    }

    public static boolean isSameString(CharSequence a, CharSequence b, boolean ignoreCase) {
        return ignoreCase ? isSameStringIgnoreCase(a, b) : isSameString(a, b);
    }

    public static boolean isEqualLoosely(CharSequence a, CharSequence b) { return isSameString(a, b); }
    public static boolean isMatch(CharSequence a, CharSequence b) { return isSameString(a, b); }
    public static boolean matches(CharSequence a, CharSequence b) { return isSameString(a, b); }
    /** Equal and not empty. */
    public static boolean isSameStringNonNull(CharSequence a, CharSequence b) {
        // False whenever a is null or empty, so two empty strings are not the same here; a
        // non-empty a equal to b makes b non-empty too.
        return !isEmptyOrNull(a) && TextUtils.equals(a, b);
    }

    /** The same phone number once spaces, dashes, dots and brackets are dropped. */
    public static boolean isSameNumber(CharSequence a, CharSequence b) {
        // Only whitespace, '-', '(', ')' and '.' are removed; '+' stays, so "+1 555-1234" equals
        // "+15551234" but not "15551234". Two nulls compare equal.
        String x = a == null ? "" : a.toString().replaceAll("[\\s\\-().]", "");
        String y = b == null ? "" : b.toString().replaceAll("[\\s\\-().]", "");
        return x.equals(y);
    }

    public static boolean isSameStringIgnoreCase(CharSequence a, CharSequence b) {
        return (a == null ? "" : a.toString()).equalsIgnoreCase(b == null ? "" : b.toString());
    }

    public static boolean contains(String s, String part, boolean ignoreCase) {
        if (s == null || part == null) {
            return false;
        }
        // Lowercasing with Locale.ROOT keeps the result independent of the device language; an
        // empty part matches any non-null s.
        return ignoreCase ? s.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT)) : s.contains(part);
    }

    public static boolean containsString(Collection<String> list, String s) {
        if (list == null || s == null) {
            return false;
        }
        for (String item : list) {
            if (s.equals(item)) {
                return true;
            }
        }
        return false;
    }

    /** True when one of the words of name starts with keyword (case ignored). */
    public static boolean isNameMatched(String name, String keyword) {
        if (isEmptyOrNull(name) || isEmptyOrNull(keyword)) {
            return false;
        }
        String k = keyword.toLowerCase(Locale.getDefault());
        // Splits the lowercased name on whitespace runs: "Anna van Dijk" matches "va" on the
        // second word, but not "ijk", since no word starts with it.
        for (String word : name.toLowerCase(Locale.getDefault()).split("\\s+")) {
            if (word.startsWith(k)) {
                return true;
            }
        }
        return false;
    }

    /** True when name starts with keyword; with matchAny, when it contains it anywhere (case ignored). */
    public static boolean isKeywordMatched(String keyword, String name, boolean matchAny) {
        if (isEmptyOrNull(name) || isEmptyOrNull(keyword)) {
            return false;
        }
        String n = name.toLowerCase(Locale.getDefault());
        String k = keyword.toLowerCase(Locale.getDefault());
        // Argument order is keyword first; with "ann", "Joanne" matches only when matchAny is set.
        return matchAny ? n.contains(k) : n.startsWith(k);
    }

    // --- building and shaping

    public static String join(Collection<?> items, String separator) {
        return items == null ? "" : TextUtils.join(separator, items);
    }

    public static String join(Object[] items, String separator) {
        return items == null ? "" : TextUtils.join(separator, Arrays.asList(items));
    }

    /** The types argument of a messenger buddy search: the contact type codes, comma separated (0, 1, 4 gives "0,1,4"). */
    public static String getContactType(int... types) {
        // No types gives the empty string; a comma goes before every item but the first.
        StringBuilder builder = new StringBuilder();
        for (int type : types) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(type);
        }
        return builder.toString();
    }

    public static String truncate(String s, int maxLength) {
        if (s == null || s.length() <= maxLength) {
            return s == null ? "" : s;
        }
        // The result is one char longer than maxLength because of the appended ellipsis:
        // ("abcdef", 3) gives "abc…".
        return s.substring(0, maxLength) + "…";
    }

    public static String ellipsizeToWidth(String s, int width, TextPaint paint) {
        if (s == null) {
            return "";
        }
        // A negative width is clamped to 0; the cut is measured with the paint's font and size,
        // not by character count.
        return TextUtils.ellipsize(s, paint, Math.max(width, 0), TextUtils.TruncateAt.END).toString();
    }

    public static String reverse(String s) {
        return s == null ? "" : new StringBuilder(s).reverse().toString();
    }

    /** A new array with the elements in reverse order; null for null. */
    public static String[] reverse(String[] items) {
        if (items == null) return null;
        String[] reversed = new String[items.length];
        // Fills a fresh array, leaving the input untouched: {"a","b","c"} gives {"c","b","a"}.
        for (int k = 0; k < items.length; k++) {
            reversed[k] = items[items.length - 1 - k];
        }
        return reversed;
    }

    public static String normalize(String s) {
        return s == null ? "" : Normalizer.normalize(s, Normalizer.Form.NFC);
    }

    public static CharSequence makeSpannable(CharSequence s) {
        return new SpannableString(s == null ? "" : s);
    }

    public static String toDisplayText(String s) {
        return s == null ? "" : TextUtils.htmlEncode(s);
    }

    public static String toHtmlText(String s) {
        // Only '\n' is replaced, so a "\r\n" ending leaves its '\r' in place.
        return s == null ? "" : s.replace("\n", "<br/>");
    }

    /** Joins first and last name in the order of the region (family name first in East Asia). */
    public static String formatPersonName(String firstName, String lastName, String regionCode) {
        String first = safeString(firstName).trim();
        String last = safeString(lastName).trim();
        if (first.isEmpty() || last.isEmpty()) {
            return first.isEmpty() ? last : first;
        }
        String region = safeString(regionCode).toUpperCase(Locale.ROOT);
        boolean familyFirst = region.equals("CN") || region.equals("JP") || region.equals("KR")
                || region.equals("TW") || region.equals("HK");
        // Family-first regions get no space: ("Taro", "Yamada", "jp") gives "YamadaTaro", while
        // ("Ann", "Lee", "US") gives "Ann Lee"; a null or unlisted region puts the first name
        // first.
        return familyFirst ? last + first : first + " " + last;
    }

    // --- resources

    public static String getString(int resId) {
        return ZmBaseApplication.getAppContext().getString(resId);
    }

    public static String a(int resId) { return getString(resId); }

    /** The string resource resId with its %1$s... placeholders filled by args, keeping their spans. */
    public static CharSequence getFormattedText(Context context, int resId, CharSequence[] args) {
        // TextUtils.expandTemplate replaces the markers ^1 to ^9 with args in order, keeping
        // spans; null args counts as none, and a template naming a marker beyond the arguments
        // throws IllegalArgumentException.
        return TextUtils.expandTemplate(context.getText(resId), args == null ? new CharSequence[0] : args);
    }

    public static CharSequence getFormattedText(Context context, int resId) {
        return context.getText(resId);
    }

    // --- parsing

    public static <T> T[] getSpans(Spanned text, Class<T> type) {
        return text.getSpans(0, text.length(), type);
    }

    /** s (trimmed) as a decimal int, or defaultValue when s is null or no number. */
    public static int parseInt(String s, int defaultValue) {
        if (s == null) {
            return defaultValue;
        }
        try {
            // Whitespace is trimmed first: " 42 " gives 42, while "4.2", "" and values beyond int
            // range give defaultValue.
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** The first run of digits in s as a number, or 0. */
    public static int extractNumber(String s) {
        if (s == null) {
            return 0;
        }
        Matcher m = NUMBER.matcher(s);
        try {
            // Only the first run counts: "Room 12b34" gives 12; a run too long for int makes
            // parseInt throw, giving 0.
            return m.find() ? Integer.parseInt(m.group()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double parseDouble(String s) {
        try {
            // After trimming, anything Double.parseDouble accepts works, including "1e3" and
            // "NaN"; null or unparsable input gives 0.
            return s == null ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean isValidEmail(CharSequence s) {
        return !isEmptyOrNull(s) && Patterns.EMAIL_ADDRESS.matcher(s).matches();
    }

    public static boolean isPhoneNumber(CharSequence s) {
        return !isEmptyOrNull(s) && PHONE.matcher(s).matches();
    }

    public static List<String> findUrls(CharSequence s) {
        List<String> urls = new ArrayList<>();
        if (s != null) {
            Matcher m = Patterns.WEB_URL.matcher(s);
            while (m.find()) {
                urls.add(m.group());
            }
        }
        return urls;
    }

    /** UTF-8 bytes of the chars, encoded without making a String of them (null for null). */
    public static byte[] toBytes(char[] chars) {
        if (chars == null) {
            return null;
        }
        // Charset.encode replaces unmappable input such as a lone surrogate instead of throwing;
        // copying exactly remaining() bytes matters because the backing array can be larger than
        // the encoded data.
        ByteBuffer buffer = StandardCharsets.UTF_8.encode(CharBuffer.wrap(chars));
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        return bytes;
    }

    /**
     * A meeting number grouped as meeting ids are shown: format type 0 groups 9 digits as 3-3-3, 10 as 3-3-4 and
     * 11 as 3-4-4 (other lengths unchanged); any other type (zm_config_long_meeting_id_format_type for long ids)
     * groups the digits by four from the left.
     */
    @NonNull
    public static String formatMeetingNumber(long meetingNumber, int formatType) {
        String digits = String.valueOf(meetingNumber);
        // Groups of four from the left, remainder last: 12345678901 gives "1234 5678 901".
        if (formatType != 0) {
            StringBuilder grouped = new StringBuilder();
            for (int i = 0; i < digits.length(); i += 4) {
                if (i > 0) {
                    grouped.append(' ');
                }
                grouped.append(digits, i, Math.min(i + 4, digits.length()));
            }
            return grouped.toString();
        }
        // By digit count: 123456789 gives "123 456 789", 1234567890 gives "123 456 7890",
        // 12345678901 gives "123 4567 8901"; other lengths stay ungrouped.
        switch (digits.length()) {
            case 9:
            case 10:
                return digits.substring(0, 3) + " " + digits.substring(3, 6) + " " + digits.substring(6);
            case 11:
                return digits.substring(0, 3) + " " + digits.substring(3, 7) + " " + digits.substring(7);
            default:
                return digits;
        }
    }
}
