/*
 * Declares int constants: UNKNOWN as -1, then 10, 11, 20 and 21.
 */
package us.zoom.zphone.enums;

public interface ErrorReporter {
    int UNKNOWN = -1;
    int CODE_10 = 10;
    int CODE_11 = 11;
    int CODE_20 = 20;
    int CODE_21 = 21;
}
