/*
 * Static helpers for routes: blank-string and empty-collection tests, and a main-thread test. The
 * route check accepts any non-blank path when the router name is a word of letters, digits or
 * underscores. Otherwise it requires the path's first segment to be such a word.
 */
package us.zoom.bridge.utils;

import android.net.Uri;
import android.os.Looper;

import java.util.Collection;
import java.util.regex.Pattern;

public class PathUtils {
    private static final Pattern WORD_PATTERN = Pattern.compile("^[_a-zA-Z0-9]+$");

    public static boolean isValidRoute(String path, String router) {
        if (isBlank(path)) {
            return false;
        }

        // Without a valid router name, the first path segment must be one
        if (router == null || !WORD_PATTERN.matcher(router).find()) {
            try {
                // For "/home/page" this takes "home". A path with no second slash makes indexOf
                // return -1, substring throws, and the catch returns false.
                String simpleRouter = path.substring(1, path.indexOf("/", 1));
                if (!WORD_PATTERN.matcher(simpleRouter).find()) {
                    return false;
                }
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }

    public static boolean isBlank(String value) {
        return value == null || value.trim().length() == 0;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean isEmpty(Collection<?> values) {
        return values == null || values.isEmpty();
    }

    public static boolean isAcceptableUri(Uri uri) {
        return true;
    }

}
