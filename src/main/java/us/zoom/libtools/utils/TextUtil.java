/*
 * Parses an HTML string into styled text and replaces each link span with a clickable span. The
 * new span paints the link in a color resource and passes the link's URL and visible text to the
 * caller's listener instead of opening the link. The four-argument overload delegates with
 * underlining off. Links keep their place and text; only their behavior and look change.
 */
package us.zoom.libtools.utils;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * Turns the links of an HTML text into clickable spans in the given color.
 */
public class TextUtil {

    /**
     * Called once per click with the clicked view, the href of the link and the characters the
     * link covered.
     */
    public interface OnLinkClickListener {
        void onLinkClick(View widget, String url, String text);
    }

    @NonNull
    public static SpannableStringBuilder buildLinkText(Context context, @Nullable String html,
            @NonNull OnLinkClickListener listener, @ColorRes int linkColor) {
        // Delegates with underline false, so links stand out by color alone.
        return buildLinkText(context, html, listener, linkColor, false);
    }

    /**
     * The text is read as HTML; each &lt;a href&gt; becomes a span that reports its URL and text.
     */
    @NonNull
    public static SpannableStringBuilder buildLinkText(Context context, @Nullable String html,
            @NonNull OnLinkClickListener listener, @ColorRes int linkColor, boolean underline) {
        Spanned spanned = Html.fromHtml(StringUtils.safeString(html), Html.FROM_HTML_MODE_LEGACY);
        // Copying into a mutable builder is what allows spans to be removed and added in the loop
        // below.
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        // The color is resolved once, before the loop, and every span captures the same value.
        int color = ContextCompat.getColor(context, linkColor);
        for (URLSpan urlSpan : builder.getSpans(0, builder.length(), URLSpan.class)) {
            int start = builder.getSpanStart(urlSpan);
            int end = builder.getSpanEnd(urlSpan);
            final String url = urlSpan.getURL();
            // The text is read before the span is removed; start and end stay valid because
            // removing a span leaves the characters untouched.
            final String text = builder.subSequence(start, end).toString();
            // Without this removal the URLSpan, itself a ClickableSpan, would also react to the
            // click and open the URL alongside the listener.
            builder.removeSpan(urlSpan);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    listener.onLinkClick(widget, url, text);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Set on every draw, so this color and underline setting replace the text
                    // view's default link color.
                    ds.setColor(color);
                    ds.setUnderlineText(underline);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
