/*
 * Four integer status codes, 0 through 3, defined as interface constants.
 */
package us.zoom.aicplus.cplusenum;

/**
 * 4个Status
 *
 */
public interface AiStatusConstants {
    int STATUS_0 = 0;
    int STATUS_1 = 1;
    int STATUS_2 = 2;
    int STATUS_3 = 3;
}
