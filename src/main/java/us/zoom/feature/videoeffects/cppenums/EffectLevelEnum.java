/*
 * Groups four integer constants, valued 0 through 3, under one interface.
 */
package us.zoom.feature.videoeffects.cppenums;

public interface EffectLevelEnum {
    int LEVEL_0 = 0;
    int LEVEL_1 = 1;
    int LEVEL_2 = 2;
    int LEVEL_3 = 3;
}
