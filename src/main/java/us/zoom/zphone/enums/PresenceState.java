/*
 * Declares int constants UNKNOWN as -1, OFF 0, ON 1 and PENDING 2.
 */
package us.zoom.zphone.enums;

public interface PresenceState {
    int UNKNOWN = -1;
    int OFF = 0;
    int ON = 1;
    int PENDING = 2;
}
