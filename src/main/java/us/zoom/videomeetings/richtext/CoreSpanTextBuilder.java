/*
 * Keeps a SpannableStringBuilder whose equality and hash depend only on its characters and its
 * CoreSpan spans. Any other span type takes no part. equals accepts any Spanned, not just this
 * class, and compares spans in pairs, in the order getSpans returns them, checking each span's
 * value, start, end and flags. hashCode folds the same data in the same order, so equal builders
 * get equal hashes.
 */
package us.zoom.videomeetings.richtext;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.Objects;

import us.zoom.core.interfaces.CoreSpan;

public class CoreSpanTextBuilder extends SpannableStringBuilder {

    public CoreSpanTextBuilder() {
        super();
    }

    public CoreSpanTextBuilder(CharSequence text) {
        super(text);
    }

    public CoreSpanTextBuilder(CharSequence text, int start, int end) {
        super(text, start, end);
    }

    @Override
    public boolean equals(Object o) {

        // Any Spanned with the same characters goes on to the span check; a null or non-Spanned
        // argument fails here before any span is read.
        if (!(o instanceof Spanned) || !this.toString().equals(o.toString())) {
            return false;
        }

        Spanned other = (Spanned) o;

        CoreSpan[] otherSpans = other.getSpans(0, other.length(), CoreSpan.class);
        CoreSpan[] myRichSpans = this.getSpans(0, this.length(), CoreSpan.class);

        // Differing CoreSpan counts settle the answer early, and the loop below relies on both
        // arrays having the same length.
        if (myRichSpans.length != otherSpans.length) {
            return false;
        }

        // Pairs are matched by index, so the same spans returned in a different getSpans order
        // count as unequal.
        for (int i = 0; i < myRichSpans.length; i++) {
            CoreSpan thisTextSpan = myRichSpans[i];
            final CoreSpan otherTextSpan = otherSpans[i];

            // A span that is this builder itself is compared by identity with the other text,
            // because calling equals on it would recurse back into this method.
            if (thisTextSpan == this) {
                if (other != otherTextSpan ||
                        this.getSpanStart(thisTextSpan) != other.getSpanStart(otherTextSpan) ||
                        this.getSpanEnd(thisTextSpan) != other.getSpanEnd(otherTextSpan) ||
                        this.getSpanFlags(thisTextSpan) != other.getSpanFlags(otherTextSpan)) {
                    return false;
                }
            } else if (!Objects.equals(thisTextSpan, otherTextSpan) ||
                    this.getSpanStart(thisTextSpan) != other.getSpanStart(otherTextSpan) ||
                    this.getSpanEnd(thisTextSpan) != other.getSpanEnd(otherTextSpan) ||
                    this.getSpanFlags(thisTextSpan) != other.getSpanFlags(otherTextSpan)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Consistent with {@link #equals(Object)}: uses only the characters and the CoreSpans.
     */
    @Override
    public int hashCode() {
        int hash = toString().hashCode();
        CoreSpan[] myRichSpans = this.getSpans(0, this.length(), CoreSpan.class);
        for (CoreSpan span : myRichSpans) {
            // Skipping a span that is this builder avoids recursing into hashCode; its start, end
            // and flags are still mixed in below, just as equals still compares them.
            if ((Object) span != this) {
                hash = hash * 31 + span.hashCode();
            }
            hash = hash * 31 + getSpanStart(span);
            hash = hash * 31 + getSpanEnd(span);
            hash = hash * 31 + getSpanFlags(span);
        }
        return hash;
    }
}
