/*
 * Four int layout constants, 0 through 3, each named after its value.
 */
package us.zoom.zphone.enums;

public interface LayoutType {
    int LAYOUT_0 = 0;
    int LAYOUT_1 = 1;
    int LAYOUT_2 = 2;
    int LAYOUT_3 = 3;
}
