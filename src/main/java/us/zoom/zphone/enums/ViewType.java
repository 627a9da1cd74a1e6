/*
 * Three int view constants, 0 through 2, each named after its value.
 */
package us.zoom.zphone.enums;

public interface ViewType {
    int VIEW_0 = 0;
    int VIEW_1 = 1;
    int VIEW_2 = 2;
}
