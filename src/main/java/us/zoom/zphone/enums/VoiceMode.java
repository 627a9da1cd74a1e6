/*
 * Three int voice mode constants, 0 through 2, each named after its value.
 */
package us.zoom.zphone.enums;

public interface VoiceMode {
    int MODE_0 = 0;
    int MODE_1 = 1;
    int MODE_2 = 2;
}
