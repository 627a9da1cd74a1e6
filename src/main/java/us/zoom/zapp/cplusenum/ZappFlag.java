/*
 * Two flag codes, 0 and 1, as value-named constants.
 */
package us.zoom.zapp.cplusenum;

public interface ZappFlag {
    int VALUE_0 = 0;
    int VALUE_1 = 1;
}
