/*
 * Marks a clickable link holding display text, an href and an optional description. Clicks go to a
 * listener set after construction, and the link draws in the link color resource with an
 * underline. Its SpanStyleInfo answers report span type 0, no custom colors and an underline.
 */
package us.zoom.videomeetings.richtext.spans;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import us.zoom.core.helper.ResourceHelper;
import us.zoom.libtools.span.SpanStyleInfo;
import us.zoom.videomeetings.R;

public class UrlClickableSpan extends ClickableSpan implements UrlSpanStyle, RichTextSpan, SpanStyleInfo {
    public static final int SPAN_TYPE = 0;

    private OnURLClickListener listener;
    private String text;
    private final String href;
    private String description;

    /**
     * Leaves the description null until setDescription is called.
     */
    public UrlClickableSpan(String text, String href) {
        super();
        this.href = href;
        this.text = text;
    }

    public UrlClickableSpan(String text, String href, String description) {
        super();
        this.text = text;
        this.href = href;
        this.description = description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public OnURLClickListener getListener() {
        return listener;
    }

    public String getText() {
        return text;
    }

    public String getHref() {
        return href;
    }

    @Override
    public String getUrl() {
        // Returns the same href as getHref.
        return this.href;
    }

    @Override
    public void onClick(View widget) {
        // With no listener set, a click does nothing; otherwise the listener gets the view,
        // display text and href.
        if (listener != null) {
            listener.onUrlClick(widget, getText(), getHref());
        }
    }

    public interface OnURLClickListener {
        void onUrlClick(View view, String text, String href);
    }

    @Override
    public int getSpanType() {
        return SPAN_TYPE;
    }

    @Override
    public boolean hasCustomBackgroundColor() {
        return false;
    }

    @Override
    public boolean hasCustomTextColor() {
        return false;
    }

    @Override
    public boolean showUnderline() {
        return true;
    }

    public void setOnURLClickListener(OnURLClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Replaces ClickableSpan's default link color from the paint with the app's link color
        // resource, keeping the underline.
        ds.setColor(ResourceHelper.getResources().getColor(R.color.zm_v2_txt_link));
        ds.setUnderlineText(true);
    }
}
