/*
 * Five int list constants, 0 through 4, each named after its value.
 */
package us.zoom.zphone.enums;

public interface ListType {
    int LIST_0 = 0;
    int LIST_1 = 1;
    int LIST_2 = 2;
    int LIST_3 = 3;
    int LIST_4 = 4;
}
