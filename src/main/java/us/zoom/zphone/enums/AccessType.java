/*
 * Names four int constants, 0 through 3, under one interface.
 */
package us.zoom.zphone.enums;

public interface AccessType {
    int ACCESS_0 = 0;
    int ACCESS_1 = 1;
    int ACCESS_2 = 2;
    int ACCESS_3 = 3;
}
