/*
 * Replaces the spanned characters with a fixed string, measured and drawn from that string instead
 * of the underlying text; a null string becomes empty.
 */
package us.zoom.libtools.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public class FixedTextSpan extends ReplacementSpan {

  private String text;

  public FixedTextSpan(String text) {
    this.text = text != null ? text : "";
  }

  @Override
  public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
      int bottom, Paint paint) {
    canvas.drawText(this.text, 0, this.text.length(), x, (float) y, paint);
  }

  @Override
  public int getSize(Paint paint, CharSequence text, int start, int end,
      Paint.FontMetricsInt fontMetricsInt) {
    // Fills the caller's metrics from the paint, so the line height follows the paint's font.
    if (fontMetricsInt != null) {
      paint.getFontMetricsInt(fontMetricsInt);
    }

    return (int) paint.measureText(this.text, 0, this.text.length());
  }
}
