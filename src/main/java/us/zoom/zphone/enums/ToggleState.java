/*
 * Declares two int constants, FIRST as 0 and SECOND as 1.
 */
package us.zoom.zphone.enums;

public interface ToggleState {
    int FIRST = 0;
    int SECOND = 1;
}
