package us.zoom.hybrid.check;

import androidx.annotation.Nullable;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Checks a page URL against a URL pattern (a regular expression found in the URL). When the check
 * is not enabled every URL passes; when it is, a URL passes only if it matches the pattern (an
 * invalid pattern lets none pass).
 */
public class UrlChecker {

    private final boolean enabled;
    @Nullable
    private final Pattern pattern;

    public UrlChecker(@Nullable String urlPattern, boolean enabled) {
        this.enabled = enabled;
        Pattern compiled = null;
        if (enabled && urlPattern != null) {
            try {
                compiled = Pattern.compile(urlPattern);
            } catch (PatternSyntaxException e) {
                compiled = null;
            }
        }
        this.pattern = compiled;
    }

    public boolean isUrlAllowed(@Nullable String url) {
        if (!enabled) {
            return true;
        }
        return url != null && pattern != null && pattern.matcher(url).find();
    }
}
