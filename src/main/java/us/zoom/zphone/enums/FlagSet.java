/*
 * Single-bit values 1, 2 and 4; OR-combined they span 0 to 7.
 */
package us.zoom.zphone.enums;

public interface FlagSet {
    int FLAG_1 = 1;
    int FLAG_2 = 2;
    int FLAG_4 = 4;
}
