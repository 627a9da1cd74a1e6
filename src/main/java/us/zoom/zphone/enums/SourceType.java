/*
 * Three int source constants, 0 through 2, each named after its value.
 */
package us.zoom.zphone.enums;

public interface SourceType {
    int SOURCE_0 = 0;
    int SOURCE_1 = 1;
    int SOURCE_2 = 2;
}
