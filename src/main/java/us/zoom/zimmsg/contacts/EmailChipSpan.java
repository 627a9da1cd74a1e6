/*
 * Replaces the covered text with a chip: getSize reserves the text width plus padding and inset on
 * both sides, and draw paints a rounded rectangle with the text inside it. The span also carries
 * the selected item, so callers can tell which item a chip stands for. The dp sizes are converted
 * to pixels once, at construction.
 */
package us.zoom.zimmsg.contacts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;

/** Draws a selected contact (or group) of the select-contacts input as a rounded chip. */
public class EmailChipSpan extends ReplacementSpan {

    @Nullable
    private final MMSelectContactsListItem item;
    private final int backgroundColor;
    private final int textColor;
    private final int cornerRadius;
    private final int inset;
    private final int padding;

    public EmailChipSpan(@NonNull Context context, @Nullable MMSelectContactsListItem item) {
        this.item = item;
        backgroundColor = ContextCompat.getColor(context, R.color.zm_v2_light_blue);
        textColor = ContextCompat.getColor(context, R.color.zm_v2_txt_action);
        cornerRadius = UiUtils.dpToPxWithContext(context, 8.0f);
        inset = UiUtils.dpToPxWithContext(context, 2.0f);
        padding = UiUtils.dpToPxWithContext(context, 8.0f);
    }

    @Nullable
    public MMSelectContactsListItem getItem() {
        return item;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // If inset and padding come out as 2 and 8 px, a 40 px text takes 40 + (2 + 8) * 2 = 60
        // px. fm is not changed, so the line height stays that of the text.
        return (int) paint.measureText(text, start, end) + (inset + padding) * 2;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        float width = paint.measureText(text, start, end);
        // Runs from the text's ascent to its descent, grown by the inset, and starts one inset
        // after x.
        RectF rect = new RectF(x + inset, y + metrics.ascent - inset, x + inset + width + padding * 2, y + metrics.descent + inset);
        int color = paint.getColor();
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + inset + padding, y, paint);
        // The caller's colour is restored because the same Paint draws the rest of the line.
        paint.setColor(color);
    }
}
