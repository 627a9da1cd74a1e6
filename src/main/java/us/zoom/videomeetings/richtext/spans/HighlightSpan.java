/*
 * Marks highlighted text with a fixed background color, a highlight text color and a 14sp size.
 * Its key is the background color, so equality and hashing treat any two instances with the same
 * resource color as the same highlight.
 */
package us.zoom.videomeetings.richtext.spans;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.text.style.BackgroundColorSpan;

import java.util.Objects;

import us.zoom.core.helper.ResourceHelper;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;

public class HighlightSpan extends BackgroundColorSpan implements KeyedSpan, RichTextSpan {

    private final int backgroundColor;
    private final int highlightColor;
    private final int cornerRadius;
    private final int textSize = UiUtils.spToPx(14f);

    /**
     * Colors are read from resources through the shared application context when the span is
     * created. The parent BackgroundColorSpan gets the same color as the field.
     */
    public HighlightSpan() {
        super(ResourceHelper.getContext().getColor(R.color.zm_schedule_tip_text));
        Context context = ResourceHelper.getContext();
        highlightColor = context.getColor(R.color.zm_im_chatlist_highlight_647214);
        backgroundColor = context.getColor(R.color.zm_schedule_tip_text);
        cornerRadius = UiUtils.dpToPx(4f);
        GradientDrawable roundRectDrawable = new GradientDrawable();
        roundRectDrawable.setColor(backgroundColor);
        roundRectDrawable.setCornerRadius(cornerRadius);
    }

    @Override
    public int getKey() {
        return getBackgroundColor();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HighlightSpan that = (HighlightSpan) o;
        return getKey() == that.getKey();
    }

    @Override
    public int getBackgroundColor() {
        return this.backgroundColor;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getKey());
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The paint's bgColor field sets the background, while setColor sets the text color.
        ds.bgColor = backgroundColor;
        ds.setColor(highlightColor);
        ds.setTextSize(textSize);
    }

}
