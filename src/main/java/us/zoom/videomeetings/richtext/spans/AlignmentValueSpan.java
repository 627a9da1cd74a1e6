/*
 * Holds a paragraph alignment as one of three codes, start, center or end. That code is also the
 * span's key and the basis of equals and hashCode. getAlignment turns the code into the
 * Layout.Alignment the text layout uses.
 */
package us.zoom.videomeetings.richtext.spans;

import android.text.Layout;
import android.text.style.AlignmentSpan;

import java.util.Objects;

public class AlignmentValueSpan implements KeyedSpan, AlignmentSpan {

    public static final int ALIGN_START = 0;

    public static final int ALIGN_CENTER = 1;

    public static final int ALIGN_END = 2;

    private final int alignment;

    public AlignmentValueSpan() {
        this.alignment = ALIGN_START;
    }

    public AlignmentValueSpan(int alignment) {
        // Unknown codes fall back to start, so new AlignmentValueSpan(7) behaves like ALIGN_START,
        // and the stored value is always 0, 1 or 2.
        switch (alignment) {
            case ALIGN_CENTER:
                this.alignment = ALIGN_CENTER;
                break;
            case ALIGN_END:
                this.alignment = ALIGN_END;
                break;
            case ALIGN_START:
            default:
                this.alignment = ALIGN_START;
                break;
        }
    }

    @Override
    public int getKey() {
        return alignment;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The exact runtime classes must match, so a subclass instance never equals an instance of
        // this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        AlignmentValueSpan that = (AlignmentValueSpan) o;

        return this.getKey() == that.getKey();
    }

    @Override
    public Layout.Alignment getAlignment() {
        switch (alignment) {
            case ALIGN_CENTER:
                return Layout.Alignment.ALIGN_CENTER;
            case ALIGN_END:
                // End maps to ALIGN_OPPOSITE, which is relative to paragraph direction: right edge
                // in left-to-right text, left edge in right-to-left text.
                return Layout.Alignment.ALIGN_OPPOSITE;
            case ALIGN_START:
            default:
                return Layout.Alignment.ALIGN_NORMAL;
        }
    }

    @Override
    public int hashCode() {
        // Hashing the key alone matches equals, which compares nothing else.
        return Objects.hash(this.getKey());
    }
}
