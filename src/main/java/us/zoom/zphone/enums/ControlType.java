/*
 * Five int constants, 0 through 4, each named after its value.
 */
package us.zoom.zphone.enums;

public interface ControlType {
    int CONTROL_0 = 0;
    int CONTROL_1 = 1;
    int CONTROL_2 = 2;
    int CONTROL_3 = 3;
    int CONTROL_4 = 4;
}
