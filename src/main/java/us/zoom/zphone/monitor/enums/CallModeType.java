/*
 * Declares two named int mode constants, 0 and 1.
 */
package us.zoom.zphone.monitor.enums;

public interface CallModeType {

    int MODE_0 = 0;
    int MODE_1 = 1;
}
