/*
 * Four int state constants numbered 0 through 3, each named after its value.
 */
package us.zoom.zphone.enums;

public interface AudioState {
    int STATE_0 = 0;
    int STATE_1 = 1;
    int STATE_2 = 2;
    int STATE_3 = 3;
}
