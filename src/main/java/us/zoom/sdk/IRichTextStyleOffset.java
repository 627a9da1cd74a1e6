/*
 * A start and end position range for a style, plus a reserve string.
 */
package us.zoom.sdk;

public interface IRichTextStyleOffset {
    int getPositionStart();
    int getPositionEnd();
    String getReserve();
}
