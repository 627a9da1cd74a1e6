/*
 * Five int status constants, 0 through 4, each named after its value.
 */
package us.zoom.zphone.enums;

public interface StatusCode {
    int STATUS_0 = 0;
    int STATUS_1 = 1;
    int STATUS_2 = 2;
    int STATUS_3 = 3;
    int STATUS_4 = 4;
}
