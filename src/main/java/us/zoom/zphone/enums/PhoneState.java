/*
 * Two int phone state constants, 0 and 1, each named after its value.
 */
package us.zoom.zphone.enums;

public interface PhoneState {
    int STATE_0 = 0;
    int STATE_1 = 1;
}
