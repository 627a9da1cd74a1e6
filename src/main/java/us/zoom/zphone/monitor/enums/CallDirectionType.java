/*
 * Declares four named int direction constants, 0 through 3, with no behaviour.
 */
package us.zoom.zphone.monitor.enums;

public interface CallDirectionType {

    int DIRECTION_0 = 0;
    int DIRECTION_1 = 1;
    int DIRECTION_2 = 2;
    int DIRECTION_3 = 3;
}
