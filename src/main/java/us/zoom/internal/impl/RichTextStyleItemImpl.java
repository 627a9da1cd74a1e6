/*
 * Collects the text ranges that share one rich text style, and adds or removes them by start and
 * end position. getTextStyleOffsetList returns the live internal list, so changes made through it
 * bypass addOffset.
 */
package us.zoom.internal.impl;

import java.util.ArrayList;
import java.util.List;

import us.zoom.sdk.IRichTextStyleItem;
import us.zoom.sdk.IRichTextStyleOffset;
import us.zoom.sdk.RichTextStyle;

public class RichTextStyleItemImpl implements IRichTextStyleItem{

    private final RichTextStyle textStyle;
    private final List<IRichTextStyleOffset> offsets = new ArrayList<>();

    RichTextStyleItemImpl(RichTextStyle textStyle) {
        this.textStyle = textStyle;
    }

    public void addOffset(IRichTextStyleOffset offset) {
        // An empty list takes the first offset as given.
        if (offsets.size() == 0) {
            offsets.add(offset);
        } else if (offsets.size() > 0) {

            // 没有重叠
            if (offset.getPositionEnd() < offsets.get(0).getPositionStart() || offset.getPositionStart() > offsets.get(0).getPositionEnd()) {
                // Overlap is tested against the first stored offset only; for example, with [0,4]
                // stored, [6,9] is appended here unchanged.
                offsets.add(offset);
            } else {

                // 有重叠
                int l1 = offset.getPositionStart();
                int l2 = offsets.get(0).getPositionStart();
                int r1 = offset.getPositionEnd();
                int r2 = offsets.get(0).getPositionEnd();
                // Worked example with first offset [5,10] and new offset [8,15]: minStart is 5 and
                // maxEnd is 15. The branches below then add [5,10] and [8,15], each with the new
                // offset's reserve, and the stored first offset is kept.
                int minStart = Math.min(l1, l2);
                int maxEnd = Math.max(r1, r2);

                if (minStart <= Math.max(l1, l2)) {
                    offsets.add(new RichTextStyleOffsetImpl(minStart, Math.min(r1, r2), offset.getReserve()));
                }

                if (maxEnd >= Math.min(r1, r2)) {
                    offsets.add(new RichTextStyleOffsetImpl(Math.max(l1, l2), maxEnd, offset.getReserve()));
                }
            }
        }
    }

    public void removeOffset(IRichTextStyleOffset offset) {
        if (offsets.size() == 0) {
            return;
        }

        // Removal matches on start and end only, ignoring reserve, and drops only the first match.
        // A range that is not present leaves the list unchanged.
        int removeIndex = -1;
        for (int i = 0; i < offsets.size(); i++) {
            IRichTextStyleOffset existOffset = offsets.get(i);
            if (existOffset.getPositionStart() == offset.getPositionStart() && existOffset.getPositionEnd() == offset.getPositionEnd()) {
                removeIndex = i;
                break;
            }
        }

        if (removeIndex != -1) {
            offsets.remove(removeIndex);
        }
    }

    public RichTextStyle getTextStyle() {
        return textStyle;
    }

    public List<IRichTextStyleOffset> getTextStyleOffsetList() {
        return offsets;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("IRichTextStyleItem(");

        sb.append("textStyle: ");
        sb.append(textStyle);
        sb.append(", textStyleOffsets: ");
        sb.append(offsets);
        sb.append(")");

        return sb.toString();
    }

}
