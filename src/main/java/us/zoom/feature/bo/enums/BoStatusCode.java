/*
 * Five int status code constants, valued 0 to 4, declared on an interface.
 */
package us.zoom.feature.bo.enums;

public interface BoStatusCode {
    public static final int CODE_ZERO = 0;
    public static final int CODE_ONE = 1;
    public static final int CODE_TWO = 2;
    public static final int CODE_THREE = 3;
    public static final int CODE_FOUR = 4;
}
