/*
 * Five int constants, 0 through 4, each named after its value.
 */
package us.zoom.zphone.enums;

public interface FilterType {
    int FILTER_0 = 0;
    int FILTER_1 = 1;
    int FILTER_2 = 2;
    int FILTER_3 = 3;
    int FILTER_4 = 4;
}
