/*
 * Shared list position markers: zero for the first item and minus one for no valid position.
 */
package us.zoom.zimmsg.teamchat.comm.mlist;

public class ListConstants {
    public static final int POSITION_FIRST = 0;
    public static final int POSITION_INVALID = -1;
}
