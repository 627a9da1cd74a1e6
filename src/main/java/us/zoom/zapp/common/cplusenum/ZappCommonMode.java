/*
 * Two mode codes, 0 and 1, as constants named by value.
 */
package us.zoom.zapp.common.cplusenum;

public interface ZappCommonMode {
    int VALUE_0 = 0;
    int VALUE_1 = 1;
}
