/*
 * Integer constants for entry kinds: none as zero, then join and lobby.
 */
package us.zoom.zapp.onzoom.cplusenum;

public interface ZEEntryTypeKind {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_JOIN = 1;
    public static final int TYPE_LOBBY = 2;
}
