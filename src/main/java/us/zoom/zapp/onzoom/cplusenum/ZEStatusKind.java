/*
 * Integer status constants where zero means none and one means active.
 */
package us.zoom.zapp.onzoom.cplusenum;

public interface ZEStatusKind {
    public static final int STATUS_NONE = 0;
    public static final int STATUS_ACTIVE = 1;
}
