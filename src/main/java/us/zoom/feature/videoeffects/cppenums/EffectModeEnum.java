/*
 * Groups five integer constants, valued 0 through 4, under one interface.
 */
package us.zoom.feature.videoeffects.cppenums;

public interface EffectModeEnum {
    int MODE_0 = 0;
    int MODE_1 = 1;
    int MODE_2 = 2;
    int MODE_3 = 3;
    int MODE_4 = 4;
}
