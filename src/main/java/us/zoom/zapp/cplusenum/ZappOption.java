/*
 * Two option codes, 0 and 1, named by their values.
 */
package us.zoom.zapp.cplusenum;

public interface ZappOption {
    int VALUE_0 = 0;
    int VALUE_1 = 1;
}
