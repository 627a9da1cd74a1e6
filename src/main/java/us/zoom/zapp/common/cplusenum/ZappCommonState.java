/*
 * Two state codes, 0 and 1, named by their values.
 */
package us.zoom.zapp.common.cplusenum;

public interface ZappCommonState {
    int VALUE_0 = 0;
    int VALUE_1 = 1;
}
