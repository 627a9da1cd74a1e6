/*
 * Priorities -1, 0 and 1; the negative value is named PRIORITY_MINUS_1.
 */
package us.zoom.zphone.enums;

public interface PriorityLevel {
    int PRIORITY_MINUS_1 = -1;
    int PRIORITY_0 = 0;
    int PRIORITY_1 = 1;
}
