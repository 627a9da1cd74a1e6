/*
 * Logs each call with the full content, pattern and replacement, then hands replacement and search
 * to RegexUtil and returns its result unchanged.
 */
package us.zoom.reflection.utils;

import com.belrozo.base.boost.RegexSearchResult;
import com.belrozo.base.boost.RegexUtil;

import us.zoom.core.helper.Logger2;

public class RegexReflection {
    private static final String TAG = "RegexReflection";

    public static String regexReplace(String content, String regex, String replacement) {
        Logger2.e(TAG, "[regexReplace] is called, content=%s, regex=%s, replacement=%s", content, regex, replacement);
        return RegexUtil.regexReplace(content, regex, replacement);
    }

    public static RegexSearchResult regexSearch(String content, String regex) {
        Logger2.e(TAG, "[regexSearch] is called, content=%s, regex=%s", content, regex);
        // The RegexSearchResult comes straight from RegexUtil; no matching is done here.
        return RegexUtil.regexSearch(content, regex);
    }
}
