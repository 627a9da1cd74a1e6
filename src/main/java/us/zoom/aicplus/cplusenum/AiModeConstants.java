/*
 * Four integer mode codes, 0 through 3, defined as interface constants.
 */
package us.zoom.aicplus.cplusenum;

/**
 * 4个Mode （模式）
 */
public interface AiModeConstants {
    int MODE_0 = 0;
    int MODE_1 = 1;
    int MODE_2 = 2;
    int MODE_3 = 3;
}
