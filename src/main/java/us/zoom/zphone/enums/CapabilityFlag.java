/*
 * Single-bit values 1, 2, 4, 8, 16 and 512, combinable with bitwise OR.
 */
package us.zoom.zphone.enums;

public interface CapabilityFlag {
    int FLAG_1 = 1;
    int FLAG_2 = 2;
    int FLAG_4 = 4;
    int FLAG_8 = 8;
    int FLAG_16 = 16;
    int FLAG_512 = 512;
}
