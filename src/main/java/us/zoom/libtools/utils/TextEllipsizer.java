/*
 * Builds a one-line list of names that fits a pixel width, measured with the given Paint. Names
 * are added one by one as "a, b+N", where N is how many of remaining are still unlisted, and the
 * whole text is optionally placed into namesIndicator's first %s. When a full name does not fit,
 * buildTruncationCandidates offers ever longer prefixes of that name ending in "…". The last text
 * that fit is returned.
 */
package us.zoom.libtools.utils;

import android.graphics.Paint;
import android.text.TextUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;

public class TextEllipsizer {
    public static String ellipsizeText(List<String> names, int width, Paint paint, int remaining, String namesIndicator) {
        if (names.isEmpty()) {
            return "";
        }
        String maxTruncation;
        if (namesIndicator != null && !TextUtils.isEmpty(namesIndicator)) {
            // Fallback when nothing fits: the indicator with its %s removed, followed by
            // "+remaining". Example: "To: %s" with remaining 5 gives "To: +5".
            maxTruncation = namesIndicator.replaceFirst("%s", "");
        } else {
            maxTruncation = "";
        }
        // remaining is the total count; raising it to at least the list size keeps every "+N" from
        // going negative.
        if (remaining < names.size()) {
            remaining = names.size();
        }
        maxTruncation = maxTruncation + "+" + remaining;
        String possibleTruncation = "";
        int idx = 0;
        while (idx < names.size()) {
            // Example: names [Ann, Bob] with remaining 5 give "Ann, +4" and then "Ann, Bob, +3".
            // With remaining 2, the last step is "Ann, Bob" with no comma and no count.
            int remainingUpdated = remaining - idx - 1;
            String current = possibleTruncation + (idx < remaining - 1 ? names.get(idx) + ", " : names.get(idx));
            String textUpdated = current;
            if (remainingUpdated > 0) {
                textUpdated = current + "+" + remainingUpdated;
            }
            if (namesIndicator != null && !TextUtils.isEmpty(namesIndicator)) {
                // quoteReplacement makes any $ or \ in names appear literally instead of being
                // read as group references.
                textUpdated = namesIndicator.replaceFirst("%s", Matcher.quoteReplacement(textUpdated));
            }
            if (paint.measureText(textUpdated) <= width) {
                maxTruncation = textUpdated;
            } else {
                List<String> indicators = buildTruncationCandidates(names.get(idx), possibleTruncation, remainingUpdated, namesIndicator);
                if (indicators != null) {
                    // Candidates grow by one character, so the first one that is too wide ends the
                    // search and returns the last fit. If every candidate fits, the loop goes on
                    // to the next name.
                    for (String possibleTruncationFinal : indicators) {
                        if (paint.measureText(possibleTruncationFinal) <= width) {
                            maxTruncation = possibleTruncationFinal;
                        } else {
                            return maxTruncation;
                        }
                    }
                }
            }
            possibleTruncation = current;
            idx++;
        }
        return maxTruncation;
    }

    /**
     * Produces prefixes of lengths 1 to length-2. "Alice" gives "A…", "Al…" and "Ali…", each
     * followed by ", +N" when N is above 0. A name of two or fewer characters gives an empty list,
     * and an empty name gives null.
     */
    private static List<String> buildTruncationCandidates(String name, String possibleTruncation, int remainingUpdated, String namesIndicator) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        LinkedList<String> ret = new LinkedList<>();
        for (int j = 1; j < name.length() - 1; j++) {
            CharSequence namePrefix = name.subSequence(0, j);

            String current = possibleTruncation + namePrefix;
            String truncation = current + "…";
            if (remainingUpdated > 0) {
                truncation = truncation + ", ";
            }
            if (remainingUpdated > 0) {
                truncation = truncation + "+" + remainingUpdated;
            }
            if (namesIndicator != null && !TextUtils.isEmpty(namesIndicator)) {
                truncation = namesIndicator.replaceFirst("%s", Matcher.quoteReplacement(truncation));
            }
            ret.add(truncation);
        }
        return ret;
    }
}
