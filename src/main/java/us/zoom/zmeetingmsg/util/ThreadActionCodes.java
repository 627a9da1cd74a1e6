/*
 * Declares five consecutive int constants, zero through four, as plain interface fields.
 */
package us.zoom.zmeetingmsg.util;

public interface ThreadActionCodes {
    int VALUE_0 = 0;
    int VALUE_1 = 1;
    int VALUE_2 = 2;
    int VALUE_3 = 3;
    int VALUE_4 = 4;
}
