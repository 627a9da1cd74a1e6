/*
 * Integer mode values zero through two, exposed as interface constants.
 */
package us.zoom.aicplus.conf.cplusenum;

public interface ModeConstants {
    int MODE_0 = 0;
    int MODE_1 = 1;
    int MODE_2 = 2;
}
