/*
 * Replaces a range with a numbered quote box. getSize must run first, with font metrics: it wraps
 * each source line into rows that fit the content width and records which row starts each line
 * number. chooseHeight then sets the box height to the number of rows times the line height plus
 * padding. draw paints the rounded background, right-aligned line numbers and row text in a
 * monospace font, then calls an optional listener to draw a quote mark. Wrapped rows, line height
 * and digit widths are cached in fields between these calls.
 */
package us.zoom.videomeetings.richtext.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.style.LineHeightSpan;
import android.text.style.ReplacementSpan;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import us.zoom.core.interfaces.CoreSpan;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.UiUtils;

public class NumberedQuoteSpan
  extends ReplacementSpan
  implements LineHeightSpan, CoreSpan {

  private static final float TEXT_SCALE = 0.92F;

  private static final int COLOR_LIGHT_GRAY = 0xFF686F79;
  private static final int COLOR_DARK_GRAY = 0xFF939BA4;

  private static final float CORNER_RADIUS = UiUtils.dpToPx(8.0F);
  private static final float TEXT_PADDING = UiUtils.dpToPx(10.0F);
  private static final float RIGHT_PADDING = UiUtils.dpToPx(8.0F);
  private static final float TOP_PADDING = UiUtils.dpToPx(8.0F);
  private static final float BOTTOM_PADDING = UiUtils.dpToPx(8.0F);
  private static final int LINE_OFFSET = UiUtils.dpToPx(3.0F);
  private static final float NUMBER_TEXT_SIZE = UiUtils.spToPx(14.0F);
  private static final float STROKE_WIDTH = UiUtils.dpToPx(1.0F);
  private static final int NUMBER_COLUMN_WIDTH = UiUtils.dpToPx(22.0F);
  private static final int NUMBER_MAX_WIDTH = UiUtils.dpToPx(17.0F);

  public static final int BAR_WIDTH = UiUtils.dpToPx(12.0F);
  // BAR_MARGIN 的值与 MarkerSpan 外边距一致
  private static final int BAR_MARGIN = MarkerSpan.LEFT_OFFSET;
  private static final int LISTENER_Y_OFFSET = UiUtils.dpToPx(4.0F);

  /**
   * Maps the index of the first wrapped row of each source line to that line's 1-based number.
   * Continuation rows have no entry, so they are drawn without a number.
   */
  private final Map<Integer, Integer> numberMap = new HashMap<>();

  // 绘制方向：1（默认）或 -1
  private int direction = 1;
  // 引用块的实际宽度
  private int contentWidth;
  // 用于表示是否展开状态的布尔值
  private boolean expanded;
  // 引用块的标题
  private CharSequence title;
  // 是否绘制引用标记
  private boolean showQuoteMark;
  // 引用块中的每一行文本
  private CharSequence[] lines;
  // 文本颜色
  private int textColor;
  // 存储每行的起始和结束位置
  private List<Pair<Integer, Integer>> wrappedLines;
  // 用于记录行距
  private int lineHeight;
  /**
   * Measured in getSize with the monospace number paint, and used to right-align one- and
   * two-digit numbers.
   */
  private float singleDigitWidth;
  private float doubleDigitWidth;
  /**
   * Distance from the line top to the baseline, taken from -fm.top, so text can be placed from the
   * span's top.
   */
  private int ascentOffset;
  // 内容区块的背景色和边框
  private Drawable background;
  // 绘制引用符号的回调
  private OnQuoteDrawListener quoteDrawListener;

  public NumberedQuoteSpan(int width, @Nullable CharSequence title, int fillColor, boolean showQuoteMark, int strokeColor, int textColor, @NonNull CharSequence... lines) {
    // The quote bar's width and margin are taken out of the given width when showQuoteMark is
    // true.
    this.contentWidth = width - this.getLeadingMargin(showQuoteMark);
    this.showQuoteMark = showQuoteMark;

    // 创建圆角矩形的背景（背景色 + 圆角 + 边框）
    GradientDrawable backgroundDrawable = new GradientDrawable();
    backgroundDrawable.setColor(fillColor);
    backgroundDrawable.setCornerRadius(CORNER_RADIUS);
    backgroundDrawable.setStroke((int) STROKE_WIDTH, strokeColor);
    this.background = backgroundDrawable;

    this.lines = lines;
    this.textColor = textColor;
    this.title = title;
  }

  /**
   * Returns [start, end) pairs covering the text. Every row end comes from a full scan starting at
   * that row's start, and each row keeps at least one character. Example: a first row 0..30 makes
   * the next row scan from 30. An empty line yields the single pair (0, 0).
   */
  private List<Pair<Integer, Integer>> splitLines(CharSequence text, int start, int end, @NonNull Paint paint) {
    List<Pair<Integer, Integer>> lines = new ArrayList<>();
    int lineEnd = this.findLineEnd(text, start, end, paint);
    // findLineEnd returns start-1 when the available width is zero or negative. Here that is -1,
    // so the line gives no rows at all.
    if (lineEnd < 0) {
      return lines;
    } else {
      lines.add(new Pair(start, lineEnd));
      int lineStart = lineEnd;

      while (lineStart < end) {
        // Math.max makes sure each pass moves forward by at least one character, even when a
        // single glyph is wider than the row.
        lineEnd = Math.max(lineStart + 1, this.findLineEnd(text, lineStart, end, paint));
        lines.add(new Pair(lineStart, lineEnd));
        lineStart = lineEnd;
      }

      return lines;
    }
  }

  public void setDirection(int direction) {
    // The stored direction is inverted: passing 1 stores -1, and any other value stores 1.
    if (direction == 1) {
      this.direction = -1;
    } else {
      this.direction = 1;
    }
  }

  public int getContentWidth() {
    return this.contentWidth;
  }

  @Override
  public void chooseHeight(CharSequence text, int start, int end, int spanTop, int v, @NonNull FontMetricsInt fm) {
    // Does nothing until getSize has built the wrapped rows.
    if (!CollectionUtils.isEmpty(this.wrappedLines)) {
      int lineCount = this.wrappedLines.size();
      this.lineHeight = fm.bottom - fm.top;
      this.ascentOffset = -fm.top;
      fm.ascent = fm.top;
      // The span's single line is stretched to hold every row. For example, with top -20, bottom 5
      // and 3 rows, lineHeight is 25 and descent = -20 + 75 + both paddings.
      fm.descent = fm.bottom = (int) ((float) fm.top + ((float) this.lineHeight * lineCount) + TOP_PADDING + BOTTOM_PADDING);
    }
  }

  public boolean isExpanded() {
    return this.expanded;
  }

  @Override
  public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int baseline, int bottom, @NonNull Paint paint) {
    if (!CollectionUtils.isEmpty(this.wrappedLines)) {
      if (this.background != null) {
        float textSize = paint.getTextSize();
        paint.setTextSize(NUMBER_TEXT_SIZE);
        paint.setTypeface(Typeface.MONOSPACE);

        // Starts at the vertical padding minus LINE_OFFSET. The loop below adds one lineHeight per
        // wrapped row to get the background's bottom.
        int textHeight = (int) ((float) (TOP_PADDING + BOTTOM_PADDING) - (float) LINE_OFFSET);
        int lineIndex = 0;

        for(Iterator spanLines= this.wrappedLines.iterator(); spanLines.hasNext(); textHeight += this.lineHeight) {
          Pair<Integer, Integer> spanLine = (Pair)spanLines.next();
          CharSequence line = this.lines[lineIndex];
          int lineEnd = spanLine.second;
          if (lineEnd >= line.length()) {
            ++lineIndex;
          }
        }

        int bgLeft = (int)x;
        // The box starts LINE_OFFSET below the line top and is contentWidth wide.
        this.background.setBounds(bgLeft, top + LINE_OFFSET, bgLeft + this.contentWidth, top + textHeight);

        this.background.draw(canvas);
        int originalColor = paint.getColor();
        paint.setColor(this.textColor);

        // The line numbers use a lighter gray in night mode.
        int numberColor = UiUtils.isSystemNightMode() ? COLOR_DARK_GRAY : COLOR_LIGHT_GRAY;
        // Baseline of the first row: the top plus ascentOffset plus top padding, minus
        // LINE_OFFSET.
        int textY = (int) ((float) this.ascentOffset + TOP_PADDING + top - (float) LINE_OFFSET);
        int contentLineIndex = 0;
        int wrapIndex = 0;

        for(int size = this.wrappedLines.size(); wrapIndex < size; ++wrapIndex) {
          Pair<Integer, Integer> wrappedLine = (Pair)this.wrappedLines.get(wrapIndex);
          CharSequence sourceLine = this.lines[contentLineIndex];
          // Only rows that start a source line have an entry, so wrapped continuation rows get no
          // number.
          Integer number = this.numberMap.get(wrapIndex);
          String numberText = number != null ? String.valueOf(number) : null;
          if (numberText != null) {
            paint.setColor(numberColor);
            float numberWidth;
            // Numbers of three or more digits are shrunk to fit the cap. For example, a measured
            // width of 25 with a cap of 17 gives a scale of 17/25 = 0.68 of the number size. The
            // number is then drawn starting at the column's right edge minus the cap.
            if (numberText.length() > 2) {
              numberWidth = paint.measureText(numberText);
              float maxWidth = NUMBER_MAX_WIDTH;
              float scale = Math.min(maxWidth, numberWidth) / Math.max(maxWidth, numberWidth);
              float adjustedSize = NUMBER_TEXT_SIZE * scale;
              paint.setTextSize(adjustedSize);
              canvas.drawText(numberText, 0, numberText.length(), x + (float)NUMBER_COLUMN_WIDTH - maxWidth, (float)textY, paint);
            } else {
              if (numberText.length() == 2) {
                // One- and two-digit numbers end at the column's right edge, using the cached
                // width of "99" or "8".
                canvas.drawText(numberText, 0, numberText.length(), x + (float)NUMBER_COLUMN_WIDTH - this.doubleDigitWidth, (float)textY, paint);
              } else {
                canvas.drawText(numberText, 0, numberText.length(), x + (float)NUMBER_COLUMN_WIDTH - this.singleDigitWidth, (float)textY, paint);
              }
            }
          }

          // Resets the size after a possible shrink, so row text always uses the full number size.
          paint.setTextSize(NUMBER_TEXT_SIZE);
          paint.setColor(this.textColor);

          canvas.drawText(sourceLine, (int)wrappedLine.first, (int)wrappedLine.second, x + TEXT_PADDING + (float)NUMBER_COLUMN_WIDTH, (float)textY, paint);

          // A row reaching the end of its source line means the next row belongs to the next line.
          // This keeps sourceLine aligned with wrappedLines.
          if (((Integer)wrappedLine.second).intValue() >= sourceLine.length()) {
            ++contentLineIndex;
          }

          textY = (int) ((float) textY + (float) this.lineHeight);
        }

        if (this.showQuoteMark && this.quoteDrawListener != null) {
          // The quote mark's x position moves left or right of the box by the bar width, minus the
          // bar margin, depending on direction.
          this.quoteDrawListener.onQuoteDraw(canvas, this.direction, bgLeft - BAR_WIDTH * direction + BAR_MARGIN * direction, baseline, LISTENER_Y_OFFSET, paint);
        }

        paint.setTextSize(textSize);
        paint.setColor(originalColor);
      }
    }
  }

  /**
   * 0 without a quote mark; otherwise the bar width plus the MarkerSpan offset.
   */
  public int getLeadingMargin(boolean showQuoteMark) {
    if (!showQuoteMark) {
      return 0;
    } else {
      return BAR_WIDTH + BAR_MARGIN;
    }
  }

  @Override
  public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable FontMetricsInt fm) {
    // Wrapping is computed only on the first call that has metrics; later calls reuse the cached
    // rows. For example, source lines "a" (1 row) and a long line (3 rows) give rows 0 to 3 and a
    // numberMap of {0:1, 1:2}.
    float textSize = paint.getTextSize();
    paint.setTextSize(NUMBER_TEXT_SIZE);
    paint.setTypeface(Typeface.MONOSPACE);
    if (fm != null && this.wrappedLines == null) {
      this.wrappedLines = new ArrayList<>();
      this.numberMap.clear();

      for(int lineIndex = 0; lineIndex < this.lines.length; ++lineIndex) {
        CharSequence line = this.lines[lineIndex];
        List<Pair<Integer, Integer>> lineWraps = this.splitLines(line, 0, line.length(), paint);
        this.numberMap.put(this.wrappedLines.size(), lineIndex + 1);
        this.wrappedLines.addAll(lineWraps);
      }
    }

    if (this.wrappedLines != null) {
      // Digit widths are taken with the monospace number paint that draw uses, so numbers line up
      // with how they will be drawn.
      this.singleDigitWidth = paint.measureText("8");
      this.doubleDigitWidth = paint.measureText("99");
    }

    paint.setTextSize(textSize);
    // The paint size is restored, but the monospace typeface set above stays on the paint.
    return this.contentWidth;
  }

  public void setOnQuoteDrawListener(OnQuoteDrawListener listener) {
    this.quoteDrawListener = listener;
  }

  /**
   * Grows the end one character at a time until the measured text reaches the row width
   * (contentWidth minus both paddings and the number column). For example, with a row width of 100
   * and 10-pixel glyphs it stops at 10 and returns 9. If it passes end, it returns end.
   */
  private int findLineEnd(CharSequence text, int start, int end, @NonNull Paint paint) {
    int low = start;

    while(paint.measureText(text, start, low) < (float) (this.contentWidth - TEXT_PADDING - RIGHT_PADDING) - NUMBER_COLUMN_WIDTH) {
      ++low;
      if (low > end) {
        break;
      }
    }

    return low - 1;
  }

  public void setExpanded(boolean expanded) {
    this.expanded = expanded;
  }

  public CharSequence getTitle() {
    return this.title;
  }

  public void setContentWidth(int contentWidth) {
    this.contentWidth = contentWidth;
  }

  /**
   * Called from draw only when showQuoteMark is true, with the x position already shifted by
   * direction.
   */
  public interface OnQuoteDrawListener {
    void onQuoteDraw(Canvas c, int direction, int left, int baseline, int yOffset, Paint paint);
  }
}
