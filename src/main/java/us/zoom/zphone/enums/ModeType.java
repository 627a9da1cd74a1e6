/*
 * Two int mode constants, 0 and 1, each named after its value.
 */
package us.zoom.zphone.enums;

public interface ModeType {
    int MODE_0 = 0;
    int MODE_1 = 1;
}
