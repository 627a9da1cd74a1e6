/*
 * Declares five named int event constants, 0 through 4; the interface has no methods.
 */
package us.zoom.zphone.monitor.enums;

public interface CallEventType {

    int EVENT_0 = 0;
    int EVENT_1 = 1;
    int EVENT_2 = 2;
    int EVENT_3 = 3;
    int EVENT_4 = 4;
}
