/*
 * A normal-style StyleSpan that carries a custom emoji's display text, file id, index, optional
 * primary and secondary labels, and a pixel size. When text is serialized through
 * SpanTextAppender, the span's range is wrapped in an emoji element carrying the file id.
 * EmojiFormatHelper creates these spans in wrapWithEmojiSpan and sizes them in applyEmojiSize.
 */
package com.belrozo.videobox.emoji;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

import us.zoom.core.interfaces.CoreSpan;
import us.zoom.libtools.span.SpanTextAppender;

public class EmojiSpan extends StyleSpan implements CoreSpan, SpanTextAppender {

  private final String displayText;
  private final String fileId;
  private final int index;

  private String primaryLabel;
  private String secondaryLabel;

  /**
   * Public and written only through setSize; applyEmojiSize sets both to the same value.
   */
  public int width;
  public int height;

  public EmojiSpan(CharSequence label, String fileId, int index) {
    super(Typeface.NORMAL);
    // Colons are removed, so ":smile:" is stored as "smile".
    displayText = label.toString().replace(":", "");
    this.fileId = fileId;
    this.index = index;
  }

  public void setLabels(String primaryLabel, String secondaryLabel) {
    this.primaryLabel = primaryLabel;
    this.secondaryLabel = secondaryLabel;
  }

  public CharSequence getDisplayText() {
    return displayText;
  }

  public String getFileId() {
    return fileId;
  }

  public int getIndex() {
    return index;
  }

  public String getPrimaryLabel() {
    return primaryLabel;
  }

  public String getSecondaryLabel() {
    return secondaryLabel;
  }

  @Override
  public void appendStart(StringBuilder builder) {
    // Opens the element with the file id as an attribute; appendEnd closes it after the span's
    // text.
    builder.append(String.format("<emoji fileId=\"%s\">", fileId));
  }

  @Override
  public void appendEnd(StringBuilder builder) {
     builder.append("</emoji>");
  }

  public void setSize(int width, int height) {
    this.width = width;
    this.height = height;
  }
}
