/*
 * Sets the text color, storing the color and using it as key, for equality and for hashing. Two
 * instances with the same color are equal, and drawing sets the paint color to it.
 */
package us.zoom.videomeetings.richtext.spans;

import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

import java.util.Objects;

public class TextColorSpan extends ForegroundColorSpan implements KeyedSpan, RichTextSpan {

    private final int color;

    public TextColorSpan(int color) {
        super(color);
        this.color = color;
    }

    @Override
    public int getKey() {
        return this.getForegroundColor();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        TextColorSpan that = (TextColorSpan) o;
        return this.getKey() == that.getKey();
    }

    @Override
    public int getForegroundColor() {
        return color;
    }

    @Override
    public int hashCode() {

        return Objects.hash(this.getKey());
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Drawing uses the stored value, the same one getForegroundColor and getKey return.
        ds.setColor(color);
    }

}
