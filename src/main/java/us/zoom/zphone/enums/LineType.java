/*
 * Three int line constants, 0 through 2, each named after its value.
 */
package us.zoom.zphone.enums;

public interface LineType {
    int LINE_0 = 0;
    int LINE_1 = 1;
    int LINE_2 = 2;
}
