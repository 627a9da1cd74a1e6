/*
 * Five int sync state constants, 0 through 4, each named after its value.
 */
package us.zoom.zphone.enums;

public interface SyncState {
    int STATE_0 = 0;
    int STATE_1 = 1;
    int STATE_2 = 2;
    int STATE_3 = 3;
    int STATE_4 = 4;
}
