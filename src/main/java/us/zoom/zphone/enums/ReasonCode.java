/*
 * Declares a single int constant whose value is 0.
 */
package us.zoom.zphone.enums;

public interface ReasonCode {
    int REASON_0 = 0;
}
