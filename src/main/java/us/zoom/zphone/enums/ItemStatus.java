/*
 * Statuses -1 through 2; the negative value is named STATUS_MINUS_1.
 */
package us.zoom.zphone.enums;

public interface ItemStatus {
    int STATUS_MINUS_1 = -1;
    int STATUS_0 = 0;
    int STATUS_1 = 1;
    int STATUS_2 = 2;
}
