/*
 * Two int mute constants, 0 and 1, each named after its value.
 */
package us.zoom.zphone.enums;

public interface MuteType {
    int MUTE_0 = 0;
    int MUTE_1 = 1;
}
