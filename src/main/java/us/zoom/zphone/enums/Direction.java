/*
 * Two int constants, 0 and 1, each named after its value.
 */
package us.zoom.zphone.enums;

public interface Direction {
    int DIRECTION_0 = 0;
    int DIRECTION_1 = 1;
}
