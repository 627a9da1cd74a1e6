/*
 * Integer code values zero through four, exposed as interface constants.
 */
package us.zoom.aicplus.conf.cplusenum;

public interface CodeConstants {
    int CODE_0 = 0;
    int CODE_1 = 1;
    int CODE_2 = 2;
    int CODE_3 = 3;
    int CODE_4 = 4;
}
