/*
 * Declares five int constants, FIRST through FIFTH, valued 0 to 4.
 */
package us.zoom.zphone.enums;

public interface ViewMode {
    int FIRST = 0;
    int SECOND = 1;
    int THIRD = 2;
    int FOURTH = 3;
    int FIFTH = 4;
}
