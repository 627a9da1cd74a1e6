/*
 * Treats a code as a server error when its last three digits are 500 or 502, e.g. 1502.
 */
package us.zoom.zphone.utils;

public class SipCodeUtils {
    public static boolean isServerErrorCode(int code) {
        int last3 = code % 1000;
        return last3 == 500 || last3 == 502 ;
    }
}
