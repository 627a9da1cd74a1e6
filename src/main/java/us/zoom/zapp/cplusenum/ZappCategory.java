/*
 * Five category codes, 0 through 4, named by their values.
 */
package us.zoom.zapp.cplusenum;

public interface ZappCategory {
    int VALUE_0 = 0;
    int VALUE_1 = 1;
    int VALUE_2 = 2;
    int VALUE_3 = 3;
    int VALUE_4 = 4;
}
