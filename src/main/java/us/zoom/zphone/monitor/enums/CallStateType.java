/*
 * Declares five named int state constants, 0 through 4; the interface has no methods.
 */
package us.zoom.zphone.monitor.enums;

public interface CallStateType {

    int STATE_0 = 0;
    int STATE_1 = 1;
    int STATE_2 = 2;
    int STATE_3 = 3;
    int STATE_4 = 4;
}
