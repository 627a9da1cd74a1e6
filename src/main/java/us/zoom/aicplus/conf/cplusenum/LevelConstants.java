/*
 * Integer level values zero and one, exposed as interface constants.
 */
package us.zoom.aicplus.conf.cplusenum;

public interface LevelConstants {
    int LEVEL_0 = 0;
    int LEVEL_1 = 1;
}
