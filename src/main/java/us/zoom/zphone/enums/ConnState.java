/*
 * Two int state constants, 0 and 1, each named after its value.
 */
package us.zoom.zphone.enums;

public interface ConnState {
    int STATE_0 = 0;
    int STATE_1 = 1;
}
