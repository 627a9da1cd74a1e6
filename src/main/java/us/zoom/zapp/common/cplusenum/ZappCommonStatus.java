/*
 * Two status codes, 0 and 1, as value-named constants.
 */
package us.zoom.zapp.common.cplusenum;

public interface ZappCommonStatus {
    int VALUE_0 = 0;
    int VALUE_1 = 1;
}
