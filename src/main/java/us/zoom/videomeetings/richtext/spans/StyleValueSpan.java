/*
 * Keeps its own style value and makes equality depend on the class and that style. It applies the
 * style by merging it into the paint's current typeface, both when drawing and when measuring, so
 * measured widths match drawn glyphs.
 */
package us.zoom.videomeetings.richtext.spans;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.StyleSpan;

import java.util.Objects;

public class StyleValueSpan extends StyleSpan implements RichTextSpan {

    private final int style;

    public StyleValueSpan(int style) {
        super(style);
        this.style = style;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        StyleValueSpan that = (StyleValueSpan) o;
        return this.getStyle() == that.getStyle();
    }


    @Override
    public int getStyle() {
        return style;
    }

    @Override
    public int hashCode() {

        return Objects.hash(this.getStyle());
    }

    /**
     * Styles combine by bitwise OR, so bold over existing italic asks for bold italic, and any bit
     * the resulting typeface cannot supply is faked. For an old normal typeface and style BOLD,
     * want is 1; if the created typeface reports style 0, fake is 1 and fake bold is switched on.
     */
    private static void applyTypefaceStyle(Paint ds, int style) {
        Typeface oldTypeface = ds.getTypeface();
        int oldStyle = 0;
        if (oldTypeface != null) {
            oldStyle = oldTypeface.getStyle();
        }

        int want = oldStyle | style;

        final Typeface typeface;
        // A paint with no typeface starts from the default typeface for the wanted style.
        if (oldTypeface == null) {
            typeface = Typeface.defaultFromStyle(want);
        } else {
            typeface = Typeface.create(oldTypeface, want);
        }
        int fake = want & ~typeface.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            ds.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            // A skew of -0.25 slants the glyphs in place of a missing italic face.
            ds.setTextSkewX(-0.25f);
        }

        ds.setTypeface(typeface);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypefaceStyle(ds, style);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypefaceStyle(paint, style);
    }

}
