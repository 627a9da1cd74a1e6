/*
 * Three level codes starting at 1, with no zero value.
 */
package us.zoom.zapp.cplusenum;

public interface ZappLevel {
    int VALUE_1 = 1;
    int VALUE_2 = 2;
    int VALUE_3 = 3;
}
