/*
 * Applies StyleValueSpan fixed to bold; it equals any other BoldSpan.
 */
package us.zoom.videomeetings.richtext.spans;

import android.graphics.Typeface;

public class BoldSpan extends StyleValueSpan {
    public BoldSpan() {
        super(Typeface.BOLD);
    }
}
