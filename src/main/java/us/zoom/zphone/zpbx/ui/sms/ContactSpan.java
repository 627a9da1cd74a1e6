/*
 * Draws a phone contact inside editable or displayed text as a rounded, colored chip in place of
 * the characters it covers, and keeps the contact object it stands for. Android first calls
 * getSize to reserve the chip's width, then calls draw at the same position. Both methods take the
 * covered range with any final comma removed, and both use the same inset and padding fields, so
 * the painted background matches the reserved width. getSize also caches that visible text for
 * getContactText, which stays null until the span has been measured once.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.style.ReplacementSpan;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;

public class ContactSpan extends ReplacementSpan {

    private PBXMessageContact contact;

    private int backgroundColor;

    private int textColor;

    /**
     * Holds the visible label; set only as a side effect of getSize, so it reflects the most
     * recent measurement.
     */
    private String contactText;

    private int horizontalInset = 0;

    private int cornerRadius = 0;

    private int paddingTop = 0;

    private int paddingBottom = 0;

    private int paddingStart = 0;

    private int paddingEnd = 0;

    public ContactSpan(Context context, PBXMessageContact contact, boolean inConfig) {
        this.contact = contact;

        // inConfig picks the pair of colors: the action text color on a light blue background when
        // true, and the destructive text color on the normal light background when false.
        this.textColor = context.getResources().getColor(
                inConfig ? R.color.zm_v2_txt_action
                        : R.color.zm_v2_txt_desctructive);
        this.backgroundColor = context.getResources().getColor(
                inConfig ? R.color.zm_v2_light_blue
                        : R.color.zm_v2_light_bg_normal);

        // All spacing is converted from dp once, here; start and end padding are equal, and so are
        // top and bottom padding.
        this.cornerRadius = UiUtils.dpToPxWithContext(context, 8.0f);
        this.horizontalInset = UiUtils.dpToPxWithContext(context, 2.0f);
        this.paddingStart = UiUtils.dpToPxWithContext(context, 12.0f);
        this.paddingEnd = this.paddingStart;
        this.paddingTop = UiUtils.dpToPxWithContext(context, 6.0f);
        this.paddingBottom = this.paddingTop;
    }

    public PBXMessageContact getContact() {
        return contact;
    }

    public String getContactText() {
        return this.contactText;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // Empty text or a start past the end draws nothing, and an end beyond the text is clamped,
        // so subSequence below never goes out of bounds.
        if (text == null || text.length() <= 0) {
            return;
        }
        int textLen = text.length();
        if (start >= textLen) {
            return;
        }
        if (end > textLen) {
            end = textLen;
        }

        float r = (float) cornerRadius;
        float[] outerRadii = {r, r, r, r, r, r, r, r};
        RoundRectShape shape = new RoundRectShape(outerRadii, null, null);

        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        int left = (int) x + this.horizontalInset;
        // The right edge reuses getSize so the background spans the reserved width minus the inset
        // on each side, leaving a gap between adjacent chips.
        int right = (int) (x + getSize(paint, text, start, end, metrics) - this.horizontalInset);
        // The background extends paddingTop above the font ascent and paddingBottom below the
        // descent, both measured from the baseline y.
        int bgTop = y + metrics.ascent - this.paddingTop;
        int bgBottom = y + metrics.descent + this.paddingBottom;

        ShapeDrawable background = new ShapeDrawable(shape);
        background.getPaint().setColor(this.backgroundColor);
        background.setBounds(left, bgTop, right, bgBottom);
        background.draw(canvas);

        // This changes the color of the Paint passed in by the layout, and that change remains on
        // the Paint after this call.
        paint.setColor(this.textColor);
        // 不包括结尾的 ","
        CharSequence drawText = text.subSequence(start, end);
        if (drawText.toString().endsWith(",")) {
            drawText = drawText.subSequence(0, drawText.length() - 1);
        }
        // Text starts after the inset and start padding, so it sits inside the rounded background
        // on the same baseline as the surrounding text.
        canvas.drawText(drawText, 0, drawText.length(), x + this.horizontalInset + this.paddingStart, y, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (text == null || text.length() <= 0) {
            return 0;
        }
        int textLen = text.length();
        if (start >= textLen) {
            return 0;
        }
        if (end > textLen) {
            end = textLen;
        }

        // 不包括结尾的 ","
        CharSequence drawText = text.subSequence(start, end);
        if (drawText.toString().endsWith(",")) {
            drawText = drawText.subSequence(0, drawText.length() - 1);
        }
        this.contactText = drawText.toString();

        float width = paint.measureText(drawText, 0, drawText.length());
        // If each dp converts to 2 px, the inset is 4 and each side padding is 24, so a label
        // measuring 100 px reserves 100 + 8 + 48 = 156 px.
        return (int) width + this.horizontalInset * 2 + this.paddingStart + this.paddingEnd;
    }

    public void setContact(PBXMessageContact contact) {
        this.contact = contact;
    }
}
