/*
 * Four int screen constants, 0 through 3, each named after its value.
 */
package us.zoom.zphone.enums;

public interface ScreenType {
    int SCREEN_0 = 0;
    int SCREEN_1 = 1;
    int SCREEN_2 = 2;
    int SCREEN_3 = 3;
}
