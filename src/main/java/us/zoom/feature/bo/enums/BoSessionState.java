/*
 * Five int session state constants, valued 1 to 5, declared on an interface.
 */
package us.zoom.feature.bo.enums;

public interface BoSessionState {
    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;
    public static final int STATE_FOUR = 4;
    public static final int STATE_FIVE = 5;
}
