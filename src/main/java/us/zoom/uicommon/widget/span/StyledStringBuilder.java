/*
 * Builds styled text by attaching spans to exactly the range of text just appended, so callers can
 * chain appends and styling in one expression. Every instance method sets spans through applySpan
 * with the flag held in spanFlags, which defaults to exclusive-exclusive; setSpanFlags affects
 * only spans set after the call. The static create helpers instead return a SpannableString whose
 * spans cover the whole text and always use exclusive-exclusive. applyStyles styles each later
 * match of a fragment in the current contents.
 */
package us.zoom.uicommon.widget.span;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.ImageSpan;

public class StyledStringBuilder extends SpannableStringBuilder {
    /**
     * Read on every applySpan call and never applied to spans already set, so setSpanFlags must be
     * called before the appends it should affect.
     */
    private int spanFlags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;

    public StyledStringBuilder() {
        super("");
    }

    /**
     * Static, so spanFlags plays no part here. Each span covers the full text, and an empty array
     * returns the text unstyled.
     */
    public static SpannableString create(CharSequence charSequence, Object... spans) {
        SpannableString spannableString = new SpannableString(charSequence);
        for (Object obj : spans) {
            spannableString.setSpan(obj, 0, charSequence.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public StyledStringBuilder appendWithSpans(CharSequence charSequence, Object... spans) {
        append(charSequence);
        for (Object obj : spans) {
            // After append, the new text occupies the last charSequence.length() characters. For
            // example, length 3 plus "ab" gives length 5, so the span covers 3 to 5.
            applySpan(obj, length() - charSequence.length(), length());
        }
        return this;
    }

    public StyledStringBuilder(CharSequence charSequence) {
        super(charSequence);
    }

    public static SpannableString create(CharSequence charSequence, Object obj) {
        SpannableString spannableString = new SpannableString(charSequence);
        spannableString.setSpan(obj, 0, charSequence.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public StyledStringBuilder appendWithSpan(CharSequence charSequence, Object span) {
        append(charSequence);
        applySpan(span, length() - charSequence.length(), length());
        return this;
    }

    /**
     * Overridden only to narrow the return type, so calls can chain into the span methods of this
     * class.
     */
    @Override
    public StyledStringBuilder append(CharSequence charSequence) {
        super.append(charSequence);
        return this;
    }

    public StyledStringBuilder(CharSequence charSequence, Object... spans) {
        super(charSequence);
        for (Object obj : spans) {
            applySpan(obj, 0, length());
        }
    }

    // Prepends a placeholder character that the image span replaces.
    public StyledStringBuilder appendImageSpan(CharSequence charSequence, ImageSpan imageSpan) {
        // The image span covers only the leading "." placeholder. With length 4 before appending
        // "x", appendedText is ".x", length becomes 6, and the span covers 4 to 5.
        String appendedText = "." + charSequence;
        append(appendedText);
        applySpan(imageSpan, (length() - appendedText.length()), (length() - appendedText.length()) + 1);
        return this;
    }

    public void setSpanFlags(int flags) {
        this.spanFlags = flags;
    }

    /**
     * Single funnel for every instance-level span, keeping the configurable flag consistent across
     * all append and style helpers.
     */
    private void applySpan(Object obj, int start, int end) {
        setSpan(obj, start, end, this.spanFlags);
    }

    // Applies the styles to every occurrence of the given text.
    public StyledStringBuilder applyStyles(CharSequence charSequence, CharacterStyle... styles) {
        // A null style array returns the builder unchanged through the else branch.
        if (styles != null) {
            // An empty fragment must stop here, because indexOf of "" returns i itself and i would
            // never advance, looping forever.
            if (styles.length == 0 || charSequence.length() == 0) {
                return this;
            }
            int i = 0;
            // The given objects style the first occurrence, so a ClickableSpan stays clickable;
            // later occurrences get wrapped copies, since re-setting an object moves it.
            boolean wrap = false;
            while (i != -1) {
                // Searches the plain string from just past the previous match, so overlapping
                // matches are skipped. For example, "aa" in "aaa" is styled only at 0 to 2.
                int indexOf = toString().indexOf(charSequence.toString(), i);
                i = indexOf;
                if (indexOf != -1) {
                    for (CharacterStyle characterStyle : styles) {
                        applySpan(wrap ? CharacterStyle.wrap(characterStyle) : characterStyle, i, charSequence.length() + i);
                    }
                    wrap = true;
                    i += charSequence.length();
                }
            }
            return this;
        } else {
            return this;
        }
    }

    public StyledStringBuilder(CharSequence charSequence, Object span) {
        super(charSequence);
        // Right after construction, charSequence.length() equals length(), so the span covers the
        // whole text.
        applySpan(span, 0, charSequence.length());
    }
}
