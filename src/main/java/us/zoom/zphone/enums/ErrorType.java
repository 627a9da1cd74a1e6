/*
 * Constants 0 and 1000 through 1002, each named after its value.
 */
package us.zoom.zphone.enums;

public interface ErrorType {
    int ERROR_0 = 0;
    int ERROR_1000 = 1000;
    int ERROR_1001 = 1001;
    int ERROR_1002 = 1002;
}
