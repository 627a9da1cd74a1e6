/*
 * Sets heading text size: it maps a heading type to a size in sp, or applies a fixed pixel size,
 * during both measuring and drawing. Equality and hashing use only the key, so two HeadingSpans of
 * the same type count as equal even if their sizes differ.
 */
package us.zoom.videomeetings.richtext.spans;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.annotation.NonNull;

import java.util.Objects;

public class HeadingSpan extends MetricAffectingSpan implements KeyedSpan {
    public static final int TYPE_PARAGRAPH = 0;
    public static final int TYPE_HEADING_1 = 1;
    public static final int TYPE_HEADING_2 = 2;

    private final int textSize;
    private final int key;
    private boolean useAbsoluteSize = false;
    private int absoluteTextSize;
    public static final int TEXT_SIZE_SMALL = 13;
    public static final int TEXT_SIZE_MEDIUM = 16;
    public static final int TEXT_SIZE_LARGE = 19;

    /**
     * Type 0 maps to 13, type 2 maps to 19, and type 1 or any unknown value maps to 16. The key
     * stores the raw headingType, so an unknown type keeps its own key.
     */
    public HeadingSpan(int headingType) {
        switch (headingType) {
            case TYPE_PARAGRAPH:
                this.textSize = TEXT_SIZE_SMALL;
                break;
            case TYPE_HEADING_2:
                this.textSize = TEXT_SIZE_LARGE;
                break;
            case TYPE_HEADING_1:
            default:
                this.textSize = TEXT_SIZE_MEDIUM;
                break;
        }
        this.key = headingType;
    }

    /**
     * The second argument becomes the sp size; the first argument is not read. The key is always
     * TYPE_HEADING_1, so this span equals any type-1 HeadingSpan.
     */
    public HeadingSpan(int textSize, int value, int absoluteTextSize, boolean useAbsoluteSize) {
        this.textSize = value;
        this.absoluteTextSize = absoluteTextSize;
        this.key = TYPE_HEADING_1;
        this.useAbsoluteSize = useAbsoluteSize;
    }

    public HeadingSpan() {
        this.textSize = TEXT_SIZE_MEDIUM;
        this.key = TYPE_HEADING_1;
    }

    @Override
    public int getKey() {
        return key;
    }

    public int getTextSize() {
        return textSize;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HeadingSpan that = (HeadingSpan) o;
        return getKey() == that.getKey();
    }

    @Override
    public int hashCode() {
        return Objects.hash(getKey());
    }

    @Override
    public void updateMeasureState(@NonNull TextPaint p) {
        // In absolute mode the size is already in pixels. Otherwise sp is multiplied by the paint
        // density: for example 19 × 2.0 = 38 px.
        if (useAbsoluteSize) {
            p.setTextSize(absoluteTextSize);
        } else {
            p.setTextSize(textSize * p.density);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // This must match updateMeasureState, or text would be drawn at a different size than it
        // was laid out at.
        if (useAbsoluteSize) {
            ds.setTextSize(absoluteTextSize);
        } else {
            ds.setTextSize(textSize * ds.density);
        }
    }
}
