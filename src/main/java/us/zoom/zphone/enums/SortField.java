/*
 * Five int field constants, 0 through 4, each named after its value.
 */
package us.zoom.zphone.enums;

public interface SortField {
    int FIELD_0 = 0;
    int FIELD_1 = 1;
    int FIELD_2 = 2;
    int FIELD_3 = 3;
    int FIELD_4 = 4;
}
