/*
 * Integer error-code constants, each equal to the number in its name, with zero meaning no error.
 */
package us.zoom.zapp.onzoom.cplusenum;

public interface ZEErrorCode {
    public static final int CODE_NONE = 0;
    public static final int CODE_121000 = 121000;
    public static final int CODE_122000 = 122000;
    public static final int CODE_123000 = 123000;
    public static final int CODE_124000 = 124000;
    public static final int CODE_124010 = 124010;
}
