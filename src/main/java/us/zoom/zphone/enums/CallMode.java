/*
 * Four int mode constants, 0 through 3, each named after its value.
 */
package us.zoom.zphone.enums;

public interface CallMode {
    int MODE_0 = 0;
    int MODE_1 = 1;
    int MODE_2 = 2;
    int MODE_3 = 3;
}
