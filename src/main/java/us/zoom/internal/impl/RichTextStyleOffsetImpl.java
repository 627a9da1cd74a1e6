/*
 * Immutable start-to-end range with a reserve string, used as one entry in a rich text style
 * item's offset list. The constructor does not check that start is at most end, so ranges built by
 * addOffset or by callers are stored exactly as given.
 */
package us.zoom.internal.impl;

import us.zoom.sdk.IRichTextStyleOffset;

public class RichTextStyleOffsetImpl implements IRichTextStyleOffset{
    private final int start;
    private final int end;
    private final String reserve;

    RichTextStyleOffsetImpl(int start, int end, String reserve) {
        this.start = start;
        this.end = end;
        this.reserve = reserve;
    }

    public int getPositionEnd() {
        return end;
    }

    public int getPositionStart() {
        return start;
    }

    public String getReserve() {
        return reserve;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("IRichTextStyleOffset(");

        sb.append("start:");
        sb.append(start);
        sb.append(", end: ");
        sb.append(end);
        sb.append(", reserve: ");
        sb.append(reserve);
        sb.append(")");

        return sb.toString();
    }
}
