/*
 * Sets a background color behind text. Its key, equality and hash all come from the constructor's
 * color, so two instances with the same color are equal.
 */
package us.zoom.videomeetings.richtext.spans;

import android.text.TextPaint;
import android.text.style.BackgroundColorSpan;

import java.util.Objects;

public class BackgroundColorSpanCompat extends BackgroundColorSpan implements KeyedSpan, RichTextSpan {
    /**
     * getBackgroundColor and updateDrawState both read this stored value.
     */
    private final int color;

    public BackgroundColorSpanCompat(int color) {
        super(color);
        this.color = color;
    }

    @Override
    public int getKey() {
        return getBackgroundColor();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        BackgroundColorSpanCompat that = (BackgroundColorSpanCompat) o;
        return getKey() == that.getKey();
    }

    @Override
    public int getBackgroundColor() {
        return color;
    }

    @Override
    public int hashCode() {

        return Objects.hash(getKey());
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Writes the stored color straight into the paint's background color field.
        ds.bgColor = this.color;
    }
}
