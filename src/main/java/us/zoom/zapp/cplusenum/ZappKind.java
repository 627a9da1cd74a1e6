/*
 * Three kind codes, 0 through 2, named by value.
 */
package us.zoom.zapp.cplusenum;

public interface ZappKind {
    int VALUE_0 = 0;
    int VALUE_1 = 1;
    int VALUE_2 = 2;
}
