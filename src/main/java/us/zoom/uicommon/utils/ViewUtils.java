package us.zoom.uicommon.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Browser;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMTipFragment;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.R;

public class ViewUtils {

    /**
     * Log tag for errors raised when a link click fails to open.
     */
    private static final String TAG = "ZmViewUtils";

    /**
     * Schemes that can start a link, matched against lowercased text; both lastPrefixIndex and
     * normalizeUrl iterate this list in order.
     */
    public static final List<String> URL_PREFIXES = Arrays.asList("http://", "https://");

    /**
     * Returns the view's FragmentActivity only when it is a ZMActivity, and null otherwise,
     * including when UiUtils finds no activity.
     */
    public static ZMActivity findActivity(View v) {
        FragmentActivity activity = UiUtils.getFragmentActivity(v);
        if (activity instanceof ZMActivity) {
            return (ZMActivity) activity;
        }
        return null;
    }

    /**
     * Returns null when the view has no FragmentActivity or when it is not an AppCompatActivity.
     */
    @Nullable
    public static AppCompatActivity getAppCompatActivity(View v) {
        FragmentActivity activity = UiUtils.getFragmentActivity(v);
        if (activity instanceof AppCompatActivity) {
            return (AppCompatActivity) activity;
        }
        return null;
    }

    /**
     * Same as the three-argument form with forceDismiss false, so the fragment's regular dismiss
     * is used.
     */
    public static boolean dismissTipFragment(FragmentManager fragmentManager, String tag) {
        return dismissTipFragment(fragmentManager, tag, false);
    }

    /**
     * Looks up the fragment by tag and dismisses it only when it is a ZMTipFragment; returns false
     * for a null manager, an unknown tag or a fragment of another type, so callers can tell
     * whether anything was dismissed.
     */
    public static boolean dismissTipFragment(FragmentManager fragmentManager, String tag, boolean forceDismiss) {
        if (fragmentManager == null) {
            return false;
        }
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment instanceof ZMTipFragment) {
            if (forceDismiss) {
                ((ZMTipFragment) fragment).forceDismiss();
            } else {
                ((ZMTipFragment) fragment).dismiss();
            }
            return true;
        }
        return false;
    }

    /**
     * Builds a spannable copy of text where each detected URL is wrapped in a SafeUrlSpan and
     * given the link color; the input is returned unchanged when there is no application context
     * or the text is empty.
     */
    public static CharSequence linkifyText(CharSequence text) {
        Context context = ZmBaseApplication.getContext();
        if (context == null) {
            return text;
        }
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        String lowerCaseText = text.toString().toLowerCase();
        // Any non-ASCII character, newline, comma, space or carriage return ends a token, so a
        // link stops at the first such character.
        String[] tokens = lowerCaseText.split("[^\\x00-\\x7F]|[\n, \r]");
        if (tokens == null) {
            return text;
        }
        List<LinkRange> ranges = new ArrayList<>();
        int lastEndIndex = 0;
        for (String token : tokens) {
            if (!TextUtils.isEmpty(token)) {
                int prefixIndex = lastPrefixIndex(token);
                if (prefixIndex == -1) {
                    continue;
                }
                int start = lowerCaseText.indexOf(token, lastEndIndex);
                int end = start + token.length();
                if (start >= 0) {
                    LinkRange range = new LinkRange();
                    range.start = start + prefixIndex;
                    range.end = end;
                    ranges.add(range);
                    lastEndIndex = end;
                }
            }
        }
        String textString = text.toString();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        int linkColor = context.getResources().getColor(R.color.zm_v2_txt_link);
        for (LinkRange range : ranges) {
            // Skips empty ranges and any that would run past the original text before substring
            // and setSpan use them.
            if (range.start < range.end && range.end <= textString.length()) {
                String url = textString.substring(range.start, range.end);
                // The span carries the normalized URL while the visible text keeps its original
                // case.
                spannableStringBuilder.setSpan(new SafeUrlSpan(normalizeUrl(url)), range.start, range.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(linkColor), range.start, range.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableStringBuilder;
    }

    /**
     * Colors the range as primary text when the interceptor rejects the URL and with the link
     * color otherwise, then adds a transparent background span over the same range.
     */
    private static void applyLinkColors(Context context, int start, int end, String url, ZMTextView.LinkClickInterceptor linkClickInterceptor, SpannableStringBuilder builder) {
        ForegroundColorSpan textColorSpan;
        if (linkClickInterceptor != null && !linkClickInterceptor.isLinkClickable(url)) {
            textColorSpan = new ForegroundColorSpan(context.getResources().getColor(
                    R.color.zm_v2_txt_primary));
        } else {
            textColorSpan = new ForegroundColorSpan(context.getResources().getColor(
                    R.color.zm_v2_txt_link));
        }
        BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(context.getResources().getColor(
                R.color.zm_transparent));
        builder.setSpan(textColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(backgroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Replaces the view's text with a spannable copy whose links open through ACTION_VIEW; nothing
     * happens for a null view or context or for empty text. The interceptor is consulted twice,
     * once to pick the color and again at click time to decide whether to open the link.
     */
    public static void linkifyTextView(TextView view, Context context, @Nullable ZMTextView.LinkClickInterceptor linkClickInterceptor) {
        if (view == null || context == null) {
            return;
        }
        CharSequence text = view.getText();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        String textString = text.toString();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        List<LinkRange> ranges = findLinkRanges(textString);
        if (!CollectionUtils.isEmpty(ranges)) {
            for (LinkRange range : ranges) {
                // Negative, reversed or out-of-bounds ranges are skipped before substring and
                // setSpan would throw on them.
                if (isInvalidRange(range.start, range.end, text.length())) {
                    continue;
                }
                String url = textString.substring(range.start, range.end);
                spannableStringBuilder.setSpan(new URLSpan(url) {
                    @Override
                    public void onClick(View widget) {
                        // A rejected URL does nothing on click, which matches the primary color
                        // applyLinkColors gives it.
                        if (linkClickInterceptor != null && !linkClickInterceptor.isLinkClickable(url)) {
                            return;
                        }
                        try {
                            // The span keeps the URL as it appears in the text; its scheme is
                            // lowercased only at the point of opening it.
                            String reallyUrl = normalizeUrl(url);
                            Uri uri = Uri.parse(reallyUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            // Tagging the intent with this app's package lets a browser reuse one
                            // window for links coming from the same app.
                            intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
                            context.startActivity(intent);
                        } catch (Exception e) {
                            Logger2.e(TAG, e.getMessage());
                        }
                    }
                }, range.start, range.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Colors resolve through the view's own context, while clicks launch through the
                // context passed in.
                applyLinkColors(view.getContext(), range.start, range.end, url, linkClickInterceptor ,spannableStringBuilder);
            }
        }
        view.setText(spannableStringBuilder);
    }

    /**
     * True when the range is negative, reversed, starts at or past the end, or ends past the end;
     * for length 10, start 3 with end 3 passes as an empty range while start 10 fails.
     */
    private static boolean isInvalidRange(int start, int end, int length) {
        return start < 0 || end < 0
                || start > end || start >= length
                || end > length;
    }

    // Returns the position of the last URL prefix in the text, or -1 if none is found.
    private static int lastPrefixIndex(@Nullable String text) {
        if (TextUtils.isEmpty(text)) {
            return -1;
        }
        int lastIndex = -1;
        for (String prefix : URL_PREFIXES) {
            int prefixIndex = text.lastIndexOf(prefix);
            if (prefixIndex == -1) {
                continue;
            }
            if (lastIndex >= 0) {
                lastIndex = Math.max(prefixIndex, lastIndex);
            } else {
                lastIndex = prefixIndex;
            }
        }
        return lastIndex;
    }

    /**
     * Runs the same token scan as linkifyText and returns offsets into text; null comes back when
     * split yields no tokens, as for ", " where every piece is empty, and callers must handle
     * that.
     */
    private static List<LinkRange> findLinkRanges(@Nullable String text) {
        String lowerCaseText = text.toLowerCase();
        String[] tokens = lowerCaseText.split("[^\\x00-\\x7F]|[\n, \r]");
        if (tokens.length == 0) {
            return null;
        }
        List<LinkRange> ranges = new ArrayList<>();
        int lastEndIndex = 0;
        for (String token : tokens) {
            if (!TextUtils.isEmpty(token)) {
                int prefixIndex = lastPrefixIndex(token);
                if (prefixIndex == -1) {
                    continue;
                }
                int start = lowerCaseText.indexOf(token, lastEndIndex);
                int end = start + token.length();
                if (start >= 0) {
                    LinkRange range = new LinkRange();
                    range.start = start + prefixIndex;
                    range.end = end;
                    ranges.add(range);
                    lastEndIndex = end;
                }
            }
        }
        return ranges;
    }

    public static String normalizeUrl(@Nullable String url) {
        if (StringUtils.isEmptyOrNull(url)) {
            return "";
        }
        String normalizedUrl = url;
        for (String prefix : URL_PREFIXES) {
            if (url.toLowerCase().startsWith(prefix)) {
                normalizedUrl = prefix + url.substring(prefix.length());
                break;
            }
        }
        return normalizedUrl;
    }

    /**
     * Start offset is inclusive and end offset exclusive into the scanned text, as substring and
     * setSpan expect.
     */
    static class LinkRange {
        public int start;
        public int end;
    }

    /**
     * URLSpan whose click swallows ActivityNotFoundException when no app handles the link; any
     * other exception still propagates.
     */
    static class SafeUrlSpan extends URLSpan {
        public SafeUrlSpan(String src) {
            super(src);
        }

        @Override
        public void onClick(View widget) {
            try {
                super.onClick(widget);
            } catch (ActivityNotFoundException e) {
                // No activity can handle the link; ignore the click.
            }
        }
    }
}
