/*
 * Three type codes, 0 through 2, named by their values.
 */
package us.zoom.zapp.common.cplusenum;

public interface ZappCommonType {
    int VALUE_0 = 0;
    int VALUE_1 = 1;
    int VALUE_2 = 2;
}
