/*
 * Four integer state codes, 0 through 3, defined as interface constants.
 */
package us.zoom.aicplus.cplusenum;

/**
 * 4个状态 State
 *
 */
public interface AiStateConstants {
    int STATE_0 = 0;
    int STATE_1 = 1;
    int STATE_2 = 2;
    int STATE_3 = 3;
}
