/*
 * Base for bullet paragraph spans. It gives every line the same 80-pixel leading margin, whether
 * or not it is the first line. Subclasses report their own nesting level and can check a range for
 * MarkerSpan instances.
 */
package us.zoom.videomeetings.richtext.spans;

import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.LeadingMarginSpan;

public abstract class AbstractBulletSpan extends BulletSpan implements LeadingMarginSpan {
    protected static final int LEADING_MARGIN = 80;

    protected static final int TOTAL_MARGIN = MarkerSpan.LEADING_WIDTH + MarkerSpan.LEFT_OFFSET;

    @Override
    public int getLeadingMargin(boolean first) {
        return LEADING_MARGIN;
    }

    /**
     * Returns true only when the text is Spanned and getSpans finds at least one MarkerSpan in
     * start..end. A plain CharSequence always gives false.
     */
    protected boolean hasMarkerSpan(CharSequence text, int start, int end) {
        if (text instanceof Spanned) {
            Spanned span = (Spanned) text;
            MarkerSpan[] markers = span.getSpans(start, end, MarkerSpan.class);
            return markers != null && markers.length > 0;
        }
        return false;
    }

    public abstract int getBulletLevel();
}
