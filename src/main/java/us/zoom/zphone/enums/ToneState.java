/*
 * States -1, 1 and 2; no constant has the value 0.
 */
package us.zoom.zphone.enums;

public interface ToneState {
    int STATE_MINUS_1 = -1;
    int STATE_1 = 1;
    int STATE_2 = 2;
}
