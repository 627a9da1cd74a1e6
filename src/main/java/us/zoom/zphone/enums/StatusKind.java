/*
 * Kinds 0 and 100 through 102, each named after its value.
 */
package us.zoom.zphone.enums;

public interface StatusKind {
    int KIND_0 = 0;
    int KIND_100 = 100;
    int KIND_101 = 101;
    int KIND_102 = 102;
}
