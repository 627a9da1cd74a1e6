/*
 * Three int state constants, 0 through 2, each named after its value.
 */
package us.zoom.zphone.enums;

public interface ContactState {
    int STATE_0 = 0;
    int STATE_1 = 1;
    int STATE_2 = 2;
}
