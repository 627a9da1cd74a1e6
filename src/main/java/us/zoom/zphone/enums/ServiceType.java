/*
 * Two int service constants, 0 and 1, each named after its value.
 */
package us.zoom.zphone.enums;

public interface ServiceType {
    int SERVICE_0 = 0;
    int SERVICE_1 = 1;
}
