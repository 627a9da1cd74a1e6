/*
 * Declares three int constants, FIRST through THIRD, valued 0 to 2.
 */
package us.zoom.zphone.enums;

public interface CallPhase {
    int FIRST = 0;
    int SECOND = 1;
    int THIRD = 2;
}
