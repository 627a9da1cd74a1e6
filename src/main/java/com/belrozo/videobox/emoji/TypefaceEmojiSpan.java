/*
 * Draws and measures its text range with the emoji typeface from EmojiParseHandler, fully opaque
 * and without underline. When no typeface is loaded, both overrides leave the paint unchanged, and
 * neither override calls super. The Parcelable creator and the Parcel constructor restore the span
 * through TypefaceSpan's own parceling.
 */
package com.belrozo.videobox.emoji;

import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import us.zoom.core.interfaces.CoreSpan;

public class TypefaceEmojiSpan extends TypefaceSpan implements CoreSpan {

  public TypefaceEmojiSpan(String family) {
    super(family);
  }

  /**
   * Drawing and measuring apply the same paint changes, so the measured width matches what is
   * drawn.
   */
  public void updateDrawState(TextPaint ds) {
    Typeface typeface = EmojiParseHandler.getInstance().getTypeface();
    if (typeface != null) {
      ds.setAlpha(255);
      ds.setTypeface(typeface);
      ds.setUnderlineText(false);
    }
  }

  @Override
  public void updateMeasureState(TextPaint paint) {
    Typeface typeface = EmojiParseHandler.getInstance().getTypeface();
    if (typeface != null) {
      paint.setAlpha(255);
      paint.setTypeface(typeface);
      paint.setUnderlineText(false);
    }
  }

  public static final Parcelable.Creator<TypefaceEmojiSpan> CREATOR = new Parcelable.Creator<TypefaceEmojiSpan>() {
    @Override
    public TypefaceEmojiSpan createFromParcel(Parcel source) {
      return new TypefaceEmojiSpan(source);
    }

    @Override
    public TypefaceEmojiSpan[] newArray(int size) {
      return new TypefaceEmojiSpan[size];
    }
  };

  public TypefaceEmojiSpan(Parcel src) {
    super(src);
  }
}
