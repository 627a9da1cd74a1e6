/*
 * Indents a paragraph by a whole number of 40-pixel steps. The level can be moved up and down, and
 * the leading margin is level × 40. It draws nothing and changes no text metrics. Equality and
 * hashing use the level alone.
 */
package us.zoom.videomeetings.richtext.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.text.style.LeadingMarginSpan;
import android.text.style.MetricAffectingSpan;

import androidx.annotation.NonNull;

import java.util.Objects;

public class IndentSpan extends MetricAffectingSpan implements LeadingMarginSpan, RichTextSpan {

    /**
     * Pixels per indent level, used both to turn a raw indent into a level and to compute the
     * margin.
     */
    public static final int INDENT_WIDTH = 40;
    public static final int DEFAULT_ITEM_INDENT = 26;
    public static final String ARIA_LEVEL_KEY = "aria-level";

    /**
     * One level corresponds to one indentation step to the right
     */
    private int level = 0;

    /**
     * Clamps at zero, so decrementing at level 0 leaves it at 0.
     */
    public void decrementLevel() {
        level = level - 1;
        if (level < 0) {
            level = 0;
        }
    }

    public int getLevel() {
        return level;
    }

    /**
     * There is no upper bound, so the margin keeps growing by 40 with each increment.
     */
    public void incrementLevel() {
        level = level + 1;
    }

    public IndentSpan() {

    }

    /**
     * A positive level wins. Otherwise the level comes from the raw indent by integer division:
     * for example an indent of 85 with level 0 gives 85 / 40 = 2.
     */
    public IndentSpan(int indent, int level) {
        if (level > 0) {
            this.level = level;
        } else {
            this.level = indent / INDENT_WIDTH;
        }
    }

    public IndentSpan(IndentSpan other) {
        this.level = other.level;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        IndentSpan that = (IndentSpan) o;
        return getLevel() == that.getLevel();
    }

    @Override
    public int hashCode() {
        return Objects.hash(getLevel());
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return level * INDENT_WIDTH;
    }

    @Override
    public void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top,
                                  int baseline, int bottom, CharSequence charSequence, int start, int end,
                                  boolean first, Layout layout) {
        // 不需要绘制任何特殊效果
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // 不需要修改绘制状态
    }

    @Override
    public void updateMeasureState(@NonNull TextPaint p) {
        // 不需要修改测量状态
    }
}
