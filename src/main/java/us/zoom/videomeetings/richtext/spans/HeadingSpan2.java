/*
 * A paragraph-level span that sets the default typeface to bold or normal according to an integer
 * heading style, applying the same choice when text is measured and when it is drawn. Styles 1, 2
 * and 3 get bold; every other value, 4 included, gets normal. The style also serves as the span's
 * key, and equality and hashing compare only that key, so two spans with the same style are
 * interchangeable in sets and maps.
 */
package us.zoom.videomeetings.richtext.spans;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.text.style.ParagraphStyle;
import android.text.style.UpdateLayout;

import java.util.Objects;

public class HeadingSpan2 extends MetricAffectingSpan implements
        ParagraphStyle, UpdateLayout, KeyedSpan {


    public static final int STYLE_1 = 1;
    public static final int STYLE_2 = 2;
    public static final int STYLE_3 = 3;
    public static final int STYLE_4 = 4;


    /**
     * Set only by the constructor and returned unchanged by getKey, so it acts as both the visual
     * style and the identity of the span.
     */
    private int style;

    public HeadingSpan2(final int style) {
        super();
        this.style = style;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        switch (style) {
            case STYLE_1:
            case STYLE_2:
                tp.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                break;
            case STYLE_3:
                tp.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                break;
            default:
                tp.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
                break;
        }
    }

    @Override
    public int getKey() {
        return style;
    }

    @Override
    public void updateMeasureState(TextPaint tp) {
        switch (style) {
            case STYLE_1:
            case STYLE_2:
                tp.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                break;
            case STYLE_3:
                tp.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                break;
            default:
                tp.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
                break;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        HeadingSpan2 span = (HeadingSpan2) o;
        // Only the key is compared, so a style-4 span equals any other style-4 span but never a
        // style-2 one.
        return getKey() == span.getKey();
    }

    @Override
    public int hashCode() {
        return Objects.hash(getKey());
    }
}
