/*
 * Four result codes from -1 to 2; MINUS marks the negative one.
 */
package us.zoom.zapp.cplusenum;

public interface ZappResult {
    int VALUE_MINUS_1 = -1;
    int VALUE_0 = 0;
    int VALUE_1 = 1;
    int VALUE_2 = 2;
}
