/*
 * Turns text into emoji-aware spannables and answers whether text contains emoji or consists only
 * of emoji. Each completed pass is recorded by attaching an EmojiFlag constant as a span over the
 * whole text, so repeated calls on the same SpannableStringBuilder skip that work. parseEmoji
 * covers standard emoji with TypefaceEmojiSpans and then applies AlignmentSpanState's special
 * transform. applyEmojiSize sets ResizableSpan and EmojiSpan sizes to 1.25 times the base text
 * size. formatEmoji chains parsing and sizing, and its refresh option clears the parse flags to
 * force a reparse.
 */
package com.belrozo.videobox.emoji;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import us.zoom.core.data.emoji.EmojiData;
import us.zoom.core.data.emoji.EmojiIndexNode;
import us.zoom.libtools.model.ResizableSpan;
import us.zoom.libtools.utils.StringUtils;

public class EmojiFormatHelper {

  private EmojiFormatHelper() {
  }

  /**
   * The constants themselves are the span objects, so one flag of each kind exists per text and
   * hasFlag can query it directly.
   */
  private enum EmojiFlag {
    SpecialEmojiTransformed,
    TypeFaceTransformed,
    SizeFormated,
    OnlyEmoji
  }


  /**
   * With a file id, colons are stripped from the label and it is wrapped again; for example
   * ":smile:" becomes "smile" and then ":smile:". An EmojiSpan with index -1 covers the whole
   * result. Without a file id the label is formatted unchanged.
   */
  public static CharSequence wrapWithEmojiSpan(float baseSize, CharSequence label, String fileId, boolean refresh) {
    if (!StringUtils.isEmptyOrNull(fileId)) {
      String standardLabel = String.format(":%s:", label.toString().replace(":", ""));
      SpannableStringBuilder s = new SpannableStringBuilder(standardLabel);
      s.setSpan(new EmojiSpan(label, fileId, -1), 0, standardLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      return formatEmoji(baseSize, s, refresh);
    } else {
      return formatEmoji(baseSize, label, refresh);
    }
  }


  public static boolean isOnlyEmoji(@Nullable CharSequence text) {
    if (TextUtils.isEmpty(text)) {
      return false;
    }

    // Only reads the flag set by markOnlyEmoji; it does no parsing.
    return hasFlag(text, EmojiFlag.OnlyEmoji);
  }

  // is a full emoji string
  public static boolean isFullyEmoji(@Nullable CharSequence text) {
    if (TextUtils.isEmpty(text)) {
      return false;
    }

    // A SpannableStringBuilder argument is parsed in place, so this check may add spans and flags
    // to the caller's text.
    SpannableStringBuilder editable = parseEmoji(text);
    if (editable == null) {
      return false;
    }
    int textLength = editable.length();
    // One slot per char, set for every char covered by any of the four span kinds; the result is
    // true only if no slot stays false. For example, "a😀" has length 3 because the emoji is a
    // surrogate pair: indices 1 and 2 are covered, index 0 is not, so the result is false.
    boolean[] checkState = new boolean[textLength];

    SpannableString spannable = new SpannableString(editable);
    TypefaceEmojiSpan[] localSpans = spannable.getSpans(0, editable.length(), TypefaceEmojiSpan.class);
    if (localSpans != null) {
      for (TypefaceEmojiSpan span : localSpans) {
        int end = spannable.getSpanEnd(span);
        int start = spannable.getSpanStart(span);
        while (start < end) {
          checkState[start] = true;
          start++;
        }
      }
    }
    ResizableSpan[] animationSpans = spannable.getSpans(0, spannable.length(), ResizableSpan.class);
    if (animationSpans != null) {
      for (ResizableSpan span : animationSpans) {
        int end = spannable.getSpanEnd(span);
        int start = spannable.getSpanStart(span);
        while (start < end) {
          checkState[start] = true;
          start++;
        }
      }
    }

    EmojiSpan[] spans = spannable.getSpans(0, spannable.length(), EmojiSpan.class);
    if (spans != null) {
      for (EmojiSpan span : spans) {
        int end = spannable.getSpanEnd(span);
        int start = spannable.getSpanStart(span);
        while (start < end) {
          checkState[start] = true;
          start++;
        }
      }
    }

    CustomEmojiSpan[] customEmojiSpans = spannable.getSpans(0, spannable.length(), CustomEmojiSpan.class);
    if (customEmojiSpans != null) {
      for (CustomEmojiSpan span : customEmojiSpans) {
        int end = spannable.getSpanEnd(span);
        int start = spannable.getSpanStart(span);
        while (start < end) {
          checkState[start] = true;
          start++;
        }
      }
    }

    boolean hasEmoji = true;
    for (boolean emoji : checkState) {
      if (!emoji) {
        hasEmoji = false;
        break;
      }
    }

    return hasEmoji;
  }

  // contains emoji
  public static boolean containsEmoji(@Nullable CharSequence text) {
    if (TextUtils.isEmpty(text)) {
      return false;
    }

    // Parses in the same way as isFullyEmoji, but returns true on the first non-empty span of any
    // of the four kinds.
    SpannableStringBuilder editable = parseEmoji(text);
    if (editable == null) {
      return false;
    }

    SpannableString spannable = new SpannableString(editable);
    TypefaceEmojiSpan[] localSpans = spannable.getSpans(0, editable.length(), TypefaceEmojiSpan.class);
    if (localSpans != null) {
      for (TypefaceEmojiSpan span : localSpans) {
        int end = spannable.getSpanEnd(span);
        int start = spannable.getSpanStart(span);
        if (start < end) {
          return true;
        }
      }
    }
    ResizableSpan[] animationSpans = spannable.getSpans(0, spannable.length(), ResizableSpan.class);
    if (animationSpans != null) {
      for (ResizableSpan span : animationSpans) {
        int end = spannable.getSpanEnd(span);
        int start = spannable.getSpanStart(span);

        if (start < end) {
          return true;
        }
      }
    }

    EmojiSpan[] spans = spannable.getSpans(0, spannable.length(), EmojiSpan.class);
    if (spans != null) {
      for (EmojiSpan span : spans) {
        int end = spannable.getSpanEnd(span);
        int start = spannable.getSpanStart(span);

        if (start < end) {
          return true;
        }
      }
    }

    CustomEmojiSpan[] customEmojiSpans = spannable.getSpans(0, spannable.length(), CustomEmojiSpan.class);
    if (customEmojiSpans != null) {
      for (CustomEmojiSpan span : customEmojiSpans) {
        int end = spannable.getSpanEnd(span);
        int start = spannable.getSpanStart(span);

        if (start < end) {
          return true;
        }
      }
    }

    return false;
  }

  /**
   * Parses the specified {@link CharSequence} to find emojis.
   *
   * @param str A {@link CharSequence} to parse.
   * @return A {@link SpannableStringBuilder} with emoji spans, or {@code null} if {@code str} is empty.
   */
  @Nullable
  public static SpannableStringBuilder parseEmoji(@Nullable CharSequence str) {
    if (StringUtils.isEmptyOrNull(str)) {
      return null;
    }
    SpannableStringBuilder editable;
    // A SpannableStringBuilder is edited in place and returned; any other type is copied first.
    if (str instanceof SpannableStringBuilder) {
      editable = (SpannableStringBuilder) str;
    } else {
      editable = new SpannableStringBuilder(str);
    }
    // Skipped if the pass already ran or no emoji typeface is loaded. Old TypefaceEmojiSpans are
    // removed first, so a refresh does not stack duplicate spans.
    if (!hasFlag(editable, EmojiFlag.TypeFaceTransformed) && (EmojiParseHandler.getInstance().getTypeface() != null)) {
      int strLen = str.length();
      //remove old spans
      TypefaceEmojiSpan[] localSpans = editable.getSpans(0, strLen, TypefaceEmojiSpan.class);
      if (localSpans != null) {
        for (TypefaceEmojiSpan span : localSpans) {
          editable.removeSpan(span);
        }
      }

      Map<Character, EmojiIndexNode> map = EmojiParseHandler.getInstance()
          .getEmojiIndex();
      // Greedy longest match: the index maps a first char to a node, and lengths are tried from
      // min(maxLength, remaining chars) down to 1. For example, at i=4 with maxLength 8 and 3
      // chars left, lengths 3, 2 and 1 are tried. On a match, i += j - 1 plus the loop increment
      // moves past the match.
      for (int i = 0; i < str.length(); i++) {
        EmojiIndexNode node = map.get(str.charAt(i));
        if (node != null) {
          int lengthLimit = Math.min(node.getMaxLength(), str.length() - i);
          for (int j = lengthLimit; j > 0; j--) {
            int    limit = i + j;
            String chr   = str.subSequence(i, limit).toString();
            EmojiData    emoji = node.getEmojiMap().get(chr);
            if (emoji != null) {
              TypefaceEmojiSpan span = new TypefaceEmojiSpan(
                  "ZmEmojiSpan");
              editable.setSpan(span, i, limit, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
              i += j - 1;
              break;
            }
          }
        }
      }

      setFlag(editable, EmojiFlag.TypeFaceTransformed);
    }

    if (!hasFlag(editable, EmojiFlag.SpecialEmojiTransformed)) {
      // The transform may return a different builder, so the flag is set on the one it returns.
      editable = AlignmentSpanState.getInstance()
          .transformSpecialEmoji(editable);

      setFlag(editable, EmojiFlag.SpecialEmojiTransformed);
    }

    return editable;
  }


  /**
   * Returns null for empty text. refresh clears only the two parse flags; SizeFormated stays, so
   * sizes already applied are not recomputed.
   */
  public static CharSequence formatEmoji(float baseSize, CharSequence text, boolean refresh) {
    if (TextUtils.isEmpty(text)) {
      return null;
    }

    SpannableStringBuilder input;
    if (text instanceof SpannableStringBuilder) {
      input = (SpannableStringBuilder) text;
    } else {
      input = new SpannableStringBuilder(text);
    }

    if (refresh) {
      // Remove all span flags to force emoji reparsing
      clearFlags(input,
          EmojiFlag.SpecialEmojiTransformed,
          EmojiFlag.TypeFaceTransformed);
    }

    SpannableStringBuilder ssb = parseEmoji(input);

    applyEmojiSize(baseSize, ssb);

    return ssb;
  }


  public static void applyEmojiSize(float baseSize, Spannable spannable) {
    if (spannable == null) {
      return;
    }
    if (hasFlag(spannable, EmojiFlag.SizeFormated)) {
      return;
    }
    // Truncated to int; for example 16f gives 20, and 15f gives 18 because 18.75 is cut down.
    int size = (int) (baseSize * 1.25f);

    ResizableSpan[] animSpans = spannable.getSpans(0, spannable.length(), ResizableSpan.class);
    if (animSpans != null) {
      for (ResizableSpan span : animSpans) {
        span.setSize(size, size);
      }
    }
    EmojiSpan[] emojiSpans = spannable.getSpans(0, spannable.length(), EmojiSpan.class);
    if (emojiSpans != null) {
      for (EmojiSpan span : emojiSpans) {
        span.setSize(size, size);
      }
    }

    setFlag(spannable, EmojiFlag.SizeFormated);
  }


  public static void markOnlyEmoji(@Nullable CharSequence str) {
    if (TextUtils.isEmpty(str)) {
      return;
    }

    // Only Spannable input can carry the flag, and isFullyEmoji may parse a SpannableStringBuilder
    // in place first.
    if (isFullyEmoji(str) && str instanceof Spannable) {
      setFlag((Spannable) str, EmojiFlag.OnlyEmoji);
    }
  }


  private static boolean hasFlag(@NonNull CharSequence text, @NonNull EmojiFlag flag) {
    // getSpanFlags returns 0 for a span that is not attached, while setFlag attaches flags with
    // the non-zero SPAN_EXCLUSIVE_EXCLUSIVE.
    return text instanceof Spanned && ((Spanned) text).getSpanFlags(flag) > 0;
  }


  private static void setFlag(@Nullable Spannable text, @NonNull EmojiFlag flag) {
    if (text != null) {
      // Setting an already attached flag span again moves it to cover the current full length
      // rather than adding a second copy.
      text.setSpan(flag, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
  }


  private static void clearFlags(@Nullable Spannable text, @NonNull EmojiFlag... flags) {
    if (text == null || flags == null) {
      return;
    }
    for (EmojiFlag flag : flags) {
      text.removeSpan(flag);
    }
  }
}
