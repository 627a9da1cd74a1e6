/*
 * Shared annotation constants; FONT_SIZES lists seven sizes in ascending order, and
 * DEFAULT_FONT_SIZE 24 is at index 3.
 */
package us.zoom.component.sdk.annotatedef;

public class AnnotationDefs {
    public final static long LONG_MIN = Long.MIN_VALUE;
    public final static long LONG_MAX = Long.MAX_VALUE;
    public final static int ZOOM_STEP = 4;
    public final static int[] FONT_SIZES = {12, 14, 18, 24, 36,
            48, 72};
    public final static int DEFAULT_FONT_SIZE = 24;
    public final static int SPECIAL_CODE = -0xe6e7;
}
