/*
 * Static regex helpers built on java.util.regex: a replace-all that turns empty input into an
 * empty string, and a search that collects every non-empty whole match and capture group into a
 * RegexSearchResult.
 */
package com.belrozo.base.boost;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;

public final class RegexUtil {

    private static final String TAG = "RegexUtil";

    private RegexUtil() {
        // no instance
    }

    public static String regexReplace(String content,
                                      String regex,
                                      String replacement) {
        Logger2.e(TAG, "regexReplace() content=" + content + ", regex=" + regex + ", replacement=" + replacement);
        if (StringUtils.isEmptyOrNull(content) || StringUtils.isEmptyOrNull(regex)) {
            // If either content or regex is null or empty, the result is "" rather than the
            // unchanged content.
            return "";
        }
        return content.replaceAll(regex, replacement);
    }

    public static RegexSearchResult regexSearch(String content, String regex) {
        Logger2.e(TAG, "regexSearch() content=" + content + ", regex=" + regex);
        // Default not-found result with an immutable empty list, returned unchanged when the input
        // is empty.
        RegexSearchResult result = new RegexSearchResult(false, Collections.emptyList());
        if (StringUtils.isEmptyOrNull(content) || StringUtils.isEmptyOrNull(regex)) {
            return result;
        }

        List<String> listMatchedResults = new ArrayList<>();
        // An invalid pattern makes Pattern.compile throw PatternSyntaxException, which is passed
        // up to the caller.
        Pattern p = Pattern.compile(regex);
        Matcher matcher = p.matcher(content);
        while (matcher.find()) {
            // group 0 is the whole match, followed by every capturing group
            int count = matcher.groupCount() + 1;
            for (int i = 0; i < count; i++) {
                String group = matcher.group(i);
                // Empty groups and groups that took no part in the match are skipped; for example,
                // "([a-z]+)(\\d+)" on "ab12" yields ab12, ab and 12.
                if (!StringUtils.isEmptyOrNull(group)) {
                    listMatchedResults.add(matcher.group(i));
                }
            }
        }
        result.setFound(!listMatchedResults.isEmpty());
        result.setMatchCases(listMatchedResults);
        return result;
    }
}
